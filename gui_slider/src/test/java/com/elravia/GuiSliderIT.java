/*
 * Each test runs the launch script as a child process in a fresh temporary game directory, can
 * seed options.txt with a saved guiScale, writes commands to its standard input and checks the
 * merged output. The assertions read the lines that begin with "slider " in order. Index 0 is the
 * status at start, and index n is the status after the nth command, so each step needs one input
 * line.
 */
package com.elravia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the built mod as the README does, on a 1920x1080 window, and reads its output. */
class GuiSliderIT {
    /**
     * JUnit gives each test a new empty directory, so only a second start within the same test
     * sees the options.txt that an earlier run left there.
     */
    @TempDir
    Path gameDir;

    @Test
    void modLoadsAndItsEntrypointsRun() throws Exception {
        List<String> output = start(null, "");
        assertTrue(output.contains("[main] INFO Loader - Calling main entrypoint com.elravia.GuiSlider of gui_slider"), output.toString());
        assertTrue(output.contains("[main] INFO gui_slider - GUI Slider initialized"), output.toString());
        assertTrue(output.contains("[main] INFO Loader - Calling client entrypoint com.elravia.client.GuiSliderClient of gui_slider"), output.toString());
    }

    @Test
    void sliderMovesInTenthsFromOneToSix() throws Exception {
        // A slider position becomes 10 + round(position × 50). So 0.3 gives 25, 1.7 is clamped to
        // 1 and gives 60, and 0 gives 10.
        List<String> status = statusLines(start(null, "slider 0.3\nslider 1.7\nslider 0\n"));
        assertHas(status.get(1), "slider 2.5 | getGuiScale 3 | window 1920x1080 | gui 768x432");
        assertHas(status.get(2), "slider 6.0 |");
        assertHas(status.get(3), "slider 1.0 |");
    }

    @Test
    void savedWholeScaleCarriesOver() throws Exception {
        // Each row holds the saved value, the scale shown and the stored tenths. 3 becomes 30, 0
        // is raised to 10, 7 × 10 = 70 is capped at 60, and 25 is already in tenths.
        String[][] cases = {{"3", "3.0", "30"}, {"0", "1.0", "10"}, {"7", "6.0", "60"}, {"25", "2.5", "25"}};
        for (String[] saved : cases) {
            List<String> output = start(saved[0], "");
            assertTrue(output.contains("[main] INFO gui_slider - Installing GUI Scale slider: saved=" + saved[0] + ", slider=" + saved[2]), output.toString());
            assertHas(statusLines(output).get(0), "slider " + saved[1] + " |");
        }
    }

    @Test
    void sliderAppliesAtOnceAndIsRestoredAtNextStart() throws Exception {
        // The second start passes null, which keeps the options.txt written at quit, so 2.5 has to
        // come back from disk.
        assertHas(statusLines(start(null, "slider 0.3\nquit\n")).get(1), "gui 768x432 | screen 768x432 resized 1");
        assertEquals("guiScale:25", Files.readString(gameDir.resolve("options.txt")).trim());
        assertHas(statusLines(start(null, "")).get(0), "slider 2.5 | getGuiScale 3 | window 1920x1080 | gui 768x432");
    }

    @Test
    void windowReportsFractionalSizeAndNearestWholeScale() throws Exception {
        // 1920 / 2.5 = 768 and 1080 / 2.5 = 432, while 2.5 rounds half up to the whole scale 3.
        assertHas(statusLines(start("25", "")).get(0), "getGuiScale 3 | window 1920x1080 | gui 768x432");
    }

    @Test
    void screenIsResizedAfterTickOnlyWhenGuiSizeChanged() throws Exception {
        // 1921 / 2.5 = 768.4 and 1081 / 2.5 = 432.4 round up to 769x433. The repeated resize
        // leaves that size unchanged, so the count stays at 1.
        List<String> status = statusLines(start("25", "resize 1921 1081\nresize 1921 1081\n"));
        assertHas(status.get(1), "gui 769x433 | screen 769x433 resized 1");
        assertHas(status.get(2), "gui 769x433 | screen 769x433 resized 1");
    }

    /**
     * The height follows the same rule: 1079 / 2.5 = 431.6 rounds up to 432, so neither side
     * changes.
     */
    @Test
    void screenIsNotResizedWhenWindowChangesButGuiSizeDoesNot() throws Exception {
        // 1919 / 2.5 rounds up to 768 again.
        assertHas(statusLines(start("25", "resize 1919 1079\n")).get(1), "gui 768x432 | screen 768x432 resized 0");
    }

    @Test
    void projectionIsSizedForFractionalScale() throws Exception {
        // Slider 0.5 stores 35, so after 768x432 at 2.5 the sizes become 1920 / 3.5 and 1080 /
        // 3.5, printed as floats.
        List<String> status = statusLines(start("25", "slider 0.5\n"));
        assertHas(status.get(0), "projection 768.0x432.0 | ortho 768.0x432.0");
        assertHas(status.get(1), "projection 548.5714x308.57144 | ortho 548.5714x308.57144");
    }

    @Test
    void wholeScaleLeavesProjectionAndScissorToGame() throws Exception {
        // At 3.0 the scale equals its whole scale, so the 640x360 projection, which is 1920 / 3 by
        // 1080 / 3, is kept.
        assertHas(statusLines(start("30", "")).get(0), "projection 640.0x360.0 | ortho 640.0x360.0 | scissor 0 96 1920 888");
    }

    @Test
    void scissorIsTurnedIntoPixelsByFractionalScale() throws Exception {
        assertHas(statusLines(start("25", "")).get(0), "scissor 0 80 1920 920");
    }

    @Test
    void scissorIsTrimmedToWindow() throws Exception {
        assertHas(statusLines(start("25", "resize 1921 1081\n")).get(1), "scissor 0 79 1921 923");
    }

    @Test
    void sodiumGuiScaleControlTakesTenths() throws Exception {
        // Only 10 to 60 is accepted, so 5 and 70 are refused and the option stays at 35. The
        // status after the third command therefore still reads 3.5.
        List<String> output = start("25", "sodium 35\nsodium 5\nsodium 70\n");
        assertTrue(output.contains("sodium: GUI Scale 10 to 60, shows 2.5"), output.toString());
        assertTrue(output.contains("sodium: GUI Scale 10 to 60, shows 3.5"), output.toString());
        assertTrue(output.contains("sodium: 5 is not valid"), output.toString());
        assertTrue(output.contains("sodium: 70 is not valid"), output.toString());
        assertHas(statusLines(output).get(3), "slider 3.5 |");
    }

    @Test
    void vulkanGuiScaleOptionTakesTenths() throws Exception {
        // 45 stores 4.5, which rounds half up to the whole scale 5. 1920 / 4.5 = 426.7 rounds up
        // to 427, and 1080 / 4.5 is exactly 240.
        List<String> output = start("25", "vulkan 45\n");
        assertTrue(output.contains("vulkan: GUI Scale 10 to 60 step 1, shows 2.5"), output.toString());
        assertTrue(output.contains("vulkan: GUI Scale 10 to 60 step 1, shows 4.5"), output.toString());
        assertHas(statusLines(output).get(1), "slider 4.5 | getGuiScale 5 | window 1920x1080 | gui 427x240");
    }

    /**
     * options.txt is written only for a non-null saved scale. Error output is merged, so log lines
     * also show up in the returned list.
     */
    private List<String> start(String savedScale, String input) throws Exception {
        if (savedScale != null) {
            Files.writeString(gameDir.resolve("options.txt"), "guiScale:" + savedScale);
        }
        Process process = new ProcessBuilder("bash", "../start", "--width", "1920", "--height", "1080", "--gameDir", gameDir.toString())
            .redirectErrorStream(true)
            .start();
        // Closing the writer ends standard input, so the program sees no more commands after the
        // last one.
        try (Writer writer = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            writer.write(input);
        }
        List<String> output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).lines().toList();
        // A nonzero exit fails the test with the whole output as its message.
        assertEquals(0, process.waitFor(), String.join("\n", output));
        return output;
    }

    private static List<String> statusLines(List<String> output) {
        return output.stream().filter(line -> line.startsWith("slider ")).toList();
    }

    private static void assertHas(String line, String part) {
        assertTrue(line.contains(part), line);
    }
}
