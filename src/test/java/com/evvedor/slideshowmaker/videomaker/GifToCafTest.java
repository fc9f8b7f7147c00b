/*
 * Checks that picking a GIF in OnlyImageActivity's sticker mode converts it into a .caf file in
 * the project's caf directory and registers it as a custom sticker. It also checks that a file
 * that fails to decode leaves only an empty .caf and an open activity. The gif helper writes real
 * animated GIFs with ImageIO, so the frame delays are known. waitFor lets posted main-thread work
 * run while the conversion proceeds. The CAF test reads the little-endian header and frame table
 * back and decodes every stored PNG.
 */
package com.evvedor.slideshowmaker.videomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.evvedor.slideshowmaker.videomaker.activity.OnlyImageActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import garteto.manager.AssetManager;
import garteto.util.ProjectFileUtil;

@RunWith(RobolectricTestRunner.class)
public class GifToCafTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Writes a 30x20 GIF with one frame per delay (in 1/100 s). */
    private File gif(String name, int... delays) throws Exception {
        File file = folder.newFile(name);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int i = 0; i < delays.length; i++) {
                BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
                // Each frame is 30x20 with one red pixel at (i, i), so consecutive frames differ.
                image.setRGB(i, i, 0xFF0000);
                IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), null);
                String format = meta.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
                // The delay lives in the GIF Graphic Control Extension. Appending this node to the
                // native metadata tree and setting the tree back is how ImageIO writes a per-frame
                // delayTime.
                IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
                control.setAttribute("disposalMethod", "none");
                control.setAttribute("userInputFlag", "FALSE");
                control.setAttribute("transparentColorFlag", "FALSE");
                control.setAttribute("delayTime", String.valueOf(delays[i]));
                control.setAttribute("transparentColorIndex", "0");
                root.appendChild(control);
                meta.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(image, null, meta), null);
            }
            writer.endWriteSequence();
        }
        return file;
    }

    /**
     * Polls done up to 500 times, each round sleeping 10 ms of real time and advancing the main
     * looper 20 ms, so work posted back to the main thread runs. On timeout it returns quietly and
     * leaves the caller's assertions to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void pickedGifBecomesCafFile() throws Exception {
        // 100 + 150 + 50 ms at 50 ms steps: 2 + 3 + 1 images
        File gif = gif("anim.GIF", 10, 15, 5);
        // Mode 4003 is the sticker pick, and the provider offers only this GIF.
        MediaPickerTest.MediaProvider.images = Arrays.<Object[]>asList(new Object[]{gif.getPath(), 0});
        OnlyImageActivity activity = MediaPickerTest.open(OnlyImageActivity.class, 4003, -1);
        MediaPickerTest.pick(activity, 0);
        // The converter overlay is visible while converting and hidden again once the activity
        // finishes.
        assertEquals(View.VISIBLE, activity.gifConverterLayout.getVisibility());
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, activity.gifConverterLayout.getVisibility());

        File cafFile = new File(ProjectFileUtil.getDirectory(ProjectFileUtil.cafDirectory), "anim.caf");
        // the converted GIF is now one of the user's stickers
        AssetManager.GifStickerItem sticker = new AssetManager(activity).getCustomStickers().get(0);
        assertEquals(gif.getPath(), sticker.filePath);
        assertEquals(cafFile.getPath(), sticker.localPath);
        byte[] caf = Files.readAllBytes(cafFile.toPath());
        // Every header field is read little-endian: the ".CAF" tag, two ints checked as 1 and 64,
        // then the "PNG " format tag.
        ByteBuffer in = ByteBuffer.wrap(caf).order(ByteOrder.LITTLE_ENDIAN);
        byte[] tag = new byte[4];
        in.get(tag);
        assertEquals(".CAF", new String(tag));
        assertEquals(1, in.getInt());
        assertEquals(64, in.getInt());
        in.get(tag);
        assertEquals("PNG ", new String(tag));
        int[] fields = new int[10];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = in.getInt();
        }
        // flags, width, height, frame rate 20/1, aspect 1/1, frame count, play mode, reserved
        assertArrayEquals(new int[]{0, 300, 300, 20, 1, 1, 1, 6, 1, 0}, fields);
        // The long after the fields is the frame table offset. Each 16-byte entry starts with an
        // 8-byte data offset and a 4-byte size, and every data offset must be a multiple of 16.
        long table = in.getLong();
        for (int i = 0; i < 6; i++) {
            in.position((int) table + 16 * i);
            int position = (int) in.getLong();
            int size = in.getInt();
            assertEquals(0, position % 16);
            byte[] png = Arrays.copyOfRange(caf, position, position + size);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
            assertEquals(300, image.getWidth());
            assertEquals(300, image.getHeight());
        }
    }

    @Test
    public void fileThatIsNotGifWritesNothing() throws Exception {
        File fake = folder.newFile("fake.gif");
        try (FileOutputStream out = new FileOutputStream(fake)) {
            out.write("not a picture".getBytes());
        }
        MediaPickerTest.MediaProvider.images = Arrays.<Object[]>asList(new Object[]{fake.getPath(), 0});
        OnlyImageActivity activity = MediaPickerTest.open(OnlyImageActivity.class, 4003, -1);
        MediaPickerTest.pick(activity, 0);
        File caf = new File(ProjectFileUtil.getDirectory(ProjectFileUtil.cafDirectory), "fake.caf");
        // Waiting for the file to appear and then sleeping 200 ms gives any late write time to
        // land before the file is checked as still empty.
        waitFor(caf::exists);
        Thread.sleep(200);
        assertEquals(0, caf.length());
        assertFalse(activity.isFinishing());
    }
}
