/*
 * Robolectric tests of the caption style screen. Setup opens the editor through EditorTest with
 * two images and opens the caption screen. It adds Other, seeks to 5 s, adds Hello, and seeks back
 * to 1 s. It then builds TextStyleActivity from the intent sent by the style button, so Hello is
 * the caption being styled and Other is the control. Each test works one tab (0 style list, 1
 * font, 2 colour, 3 outline, 4 size, 5 placement) and checks both the caption and the saved
 * caption data, whose index 1 holds Hello.
 */
package com.evvedor.slideshowmaker.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.activity.CommonMoreDownloadActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainTextActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivity;
import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;
import com.evvedor.slideshowmaker.videomaker.model.TimelineData;
import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsTimelineCaption;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CaptionTest {
    private MainVideoActivity editor;
    private MainTextActivity main;
    private TextStyleActivity style;
    private NvsTimelineCaption caption;

    /**
     * Advances the main looper 200 ms so UI work posted by a click or tab change runs before the
     * next assert.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static void click(RecyclerView list, int position) {
        // Forces a 2000 by 300 layout so the row at that position exists as a view holder before
        // it is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void drag(SeekBar bar, int progress) {
        // Calls the listener with fromUser true, as a drag would, without moving the bar itself.
        // Any bar value asserted afterwards comes from the screen's own code.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    private void tab(int index) {
        style.tabLayout.getTabAt(index).select();
        idle();
    }

    private void addCaption(String text) {
        ((EditText) main.findViewById(R.id.et_caption)).setText(text);
        main.findViewById(R.id.btn_add_caption).performClick();
        idle();
    }

    @Before
    public void openStyleScreen() {
        editor = EditorTest.openEditor("/sdcard/a.jpg", "/sdcard/b.jpg");
        main = EditorTest.openScreen(editor, 3, MainTextActivity.class);
        addCaption("Other");
        // 5000000 is 5 s in microseconds, which the position view shows as 00:05.
        main.videoFragment.seekTo(5000000L, 0);
        idle();
        addCaption("Hello");
        assertEquals(main.currentCaption, main.videoFragment.currentCaption);
        assertEquals("00:05", main.videoFragment.positionView.getText().toString());
        // The preview moved off the selected caption: its style screen still finds it.
        main.videoFragment.seekTo(1000000L, 0);
        idle();
        // The style screen is built from the intent sent for result rather than launched through
        // it. Its result is therefore fed back to the caption screen by hand in the first test.
        main.findViewById(R.id.btn_caption_style).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        style = Robolectric.buildActivity(TextStyleActivity.class, intent).setup().get();
        idle();
        caption = style.currentCaption;
        assertEquals("Hello", caption.getText());
        assertEquals(caption, style.timelineController.currentCaption);
    }

    private NvsTimelineCaption other() {
        // The first caption on the timeline is Other. Tests use it to see whether a change spread
        // beyond Hello.
        return style.timeline.getFirstCaption();
    }

    @Test
    public void styleListAppliesPackageAndComesBackToCaptionScreen() throws Exception {
        RecyclerView list = style.styleListFragment.recyclerView;
        // There are three built-in entries before any download. Position 2 applies Neon to Hello
        // only, and Other keeps an empty package id.
        assertEquals(3, list.getAdapter().getItemCount());
        click(list, 2);
        assertEquals("Neon", caption.getCaptionStylePackageId());
        assertEquals("", other().getCaptionStylePackageId());

        style.styleListFragment.moreAssetsIcon.performClick();
        ShadowActivity.IntentForResult more = shadowOf(style).getNextStartedActivityForResult();
        assertEquals(CommonMoreDownloadActivity.class.getName(), more.intent.getComponent().getClassName());
        // Request code 103 with assetType 3 opens the caption style download list.
        assertEquals(103, more.requestCode);
        assertEquals(3, more.intent.getIntExtra("assetType", 0));
        style.styleListFragment.moreAssetsText.performClick();
        // While moreDownloadOpened is set, the text link starts nothing. The result delivered
        // below clears the flag.
        assertNull(shadowOf(style).getNextStartedActivityForResult());
        // A style downloaded there shows when the list is read again, a moment after coming back.
        File dir = new File(style.getFilesDir(), "captionstyle");
        dir.mkdirs();
        Files.write(new File(dir, "Pop.1.captionstyle").toPath(), "name=Pop\n".getBytes());
        shadowOf(style).receiveResult(more.intent, Activity.RESULT_OK, null);
        assertFalse(style.moreDownloadOpened);
        // Half a second of real time lets the background read finish, and idling then delivers it,
        // so the list grows from 3 to 4 with Pop.
        Thread.sleep(500);
        idle();
        assertEquals(4, list.getAdapter().getItemCount());

        style.onBackPressed();
        // Result OK makes the caption screen pick up the restyled caption. It is a different
        // object now, still styled Neon and still the caption selected in the preview.
        shadowOf(main).receiveResult(new Intent(main, TextStyleActivity.class), Activity.RESULT_OK, null);
        idle();
        assertNotSame(caption, main.currentCaption);
        assertEquals("Neon", main.currentCaption.getCaptionStylePackageId());
        assertEquals(main.currentCaption, main.videoFragment.currentCaption);
        // Back in the editor, the timeline holds Other first and the Neon-styled caption next.
        EditorTest.back(editor, main);
        assertEquals("Other", editor.timeline.getFirstCaption().getText());
        assertEquals("Neon", editor.timeline.getNextCaption(editor.timeline.getFirstCaption()).getCaptionStylePackageId());
    }

    @Test
    public void fontBoldItalicShadow() {
        tab(1);
        click(style.fontFragment.fontList, 1);
        assertEquals("assets:/font/DejaVuSansMono.ttf", caption.getFontFilePath());
        style.fontFragment.boldButton.performClick();
        style.fontFragment.italicButton.performClick();
        assertTrue(caption.getBold() && caption.getItalic());
        style.fontFragment.shadowButton.performClick();
        assertTrue(caption.getDrawShadow());
        // Turning the shadow on gives offset (7, -7) in half-transparent black, and a second click
        // turns it off. Other never becomes bold.
        assertEquals(new PointF(7f, -7f), caption.getShadowOffset());
        NvsColor shadow = caption.getShadowColor();
        assertEquals(0.5f, shadow.a, 0f);
        assertEquals(0f, shadow.r + shadow.g + shadow.b, 0f);
        style.fontFragment.shadowButton.performClick();
        assertFalse(caption.getDrawShadow());
        assertFalse(other().getBold());
    }

    @Test
    public void colourAndAlpha() {
        tab(2);
        // Alpha bar 50 out of 100 gives text alpha 0.5.
        drag(style.textColorFragment.alphaSeekBar, 50);
        assertEquals(0.5f, caption.getTextColor().a, 0f);
        // Picking a colour resets alpha to 1 and the bar to 100, so alpha must be set again
        // afterwards. The saved colour string then leads with 80, since 0.5 times 255 rounds to
        // 128, which is 0x80.
        click(style.textColorFragment.colorList, 2);
        NvsColor red = caption.getTextColor();
        assertEquals(1f, red.a, 0f);
        assertEquals(0xE5 / 255f, red.r, 1e-6);
        assertEquals(100, style.textColorFragment.alphaSeekBar.getProgress());
        drag(style.textColorFragment.alphaSeekBar, 50);
        assertEquals(0.5f, caption.getTextColor().a, 0f);
        assertEquals("#80E53935", TimelineData.instance().getCaptionData().get(1).getCaptionColor());
    }

    @Test
    public void outlineColourWidthOpacity() {
        tab(3);
        RecyclerView list = style.outlineFragment.recyclerView;
        // Outline entry 3 turns the outline on at width 8 and full opacity, and both bars mirror
        // these values. Entry 0 turns it off and zeroes the width bar.
        click(list, 3);
        assertTrue(caption.getDrawOutline());
        assertEquals(8f, caption.getOutlineWidth(), 0f);
        assertEquals(8, style.outlineFragment.seekbarWidth.getProgress());
        assertEquals(100, style.outlineFragment.seekbarOpacity.getProgress());
        drag(style.outlineFragment.seekbarWidth, 12);
        drag(style.outlineFragment.seekbarOpacity, 40);
        assertEquals(12f, caption.getOutlineWidth(), 0f);
        // Opacity 40 out of 100 gives outline alpha 0.4, and the width bar value passes through as
        // the outline width.
        assertEquals(0.4f, caption.getOutlineColor().a, 1e-6);
        click(list, 0);
        assertFalse(caption.getDrawOutline());
        assertEquals(0, style.outlineFragment.seekbarWidth.getProgress());
    }

    @Test
    public void sizeBar() {
        tab(4);
        // The bar value passes straight through as the font size, the label text and the saved
        // size.
        drag(style.textSizeFragment.sizeSeekBar, 500);
        assertEquals(500f, caption.getFontSize(), 0f);
        assertEquals("500", style.textSizeFragment.sizeText.getText().toString());
        assertEquals(500f, TimelineData.instance().getCaptionData().get(1).getCaptionSize(), 0f);
    }

    private float[] box() {
        // Returns left, right, bottom and top in the centred frame, with y growing upward. Vertex
        // 0 gives left and top, vertex 1 gives bottom, and vertex 2 gives right.
        List<PointF> v = caption.getBoundingRectangleVertices();
        return new float[]{v.get(0).x, v.get(2).x, v.get(1).y, v.get(0).y};
    }

    @Test
    public void placeButtons() {
        tab(5);
        int[] ids = {R.id.iv_align_left, R.id.iv_align_center_horizontal, R.id.iv_align_right,
                R.id.iv_align_top, R.id.iv_align_centervertical, R.id.iv_align_bottom};
        // caption "Hello" at size 40: 100 wide, 40 high; frame 1280 x 720
        float[][] expected = {{-640, -540}, {-50, 50}, {540, 640}, {320, 360}, {-20, 20}, {-360, -320}};
        // Buttons 0 to 2 move x and 3 to 5 move y, so the first three read left and right, and the
        // rest read bottom and top. For example, align left puts the 100-wide box at -640..-540,
        // touching the frame's left edge at -640.
        for (int i = 0; i < 6; i++) {
            style.textPlaceFragment.getView().findViewById(ids[i]).performClick();
            float[] box = box();
            assertEquals(i, style.alignType);
            assertEquals(expected[i][0], box[i < 3 ? 0 : 2], 1e-3);
            assertEquals(expected[i][1], box[i < 3 ? 1 : 3], 1e-3);
        }
        // The saved translation for Hello must match the caption's final translation.
        assertEquals(caption.getCaptionTranslation(), TimelineData.instance().getCaptionData().get(1).getTranslation());
    }

    @Test
    public void applyToAllTogglesMirrorRestoreAndCopy() {
        tab(4);
        style.textSizeFragment.saveAllLayout.performClick();
        assertTrue(style.sizeApplyToAll);
        // With size apply-all on, the size drag also sets Other's font size to 90.
        drag(style.textSizeFragment.sizeSeekBar, 90);
        assertEquals(90f, other().getFontSize(), 0f);
        style.styleListFragment.applyAllLayout.performClick();
        assertTrue(style.styleApplyAll);
        tab(2);
        style.textColorFragment.applyAllLayout.performClick();
        assertTrue(style.colorApplyToAll);
        tab(0);
        // Leaving the colour tab drops its view. The applyToAll values checked after returning to
        // tabs 2 and 5 must therefore be restored from the activity's flags.
        assertTrue(style.textColorFragment.getView() == null);
        tab(3);
        style.outlineFragment.llAllSave.performClick();
        tab(5);
        style.textPlaceFragment.saveAllLayout.performClick();
        tab(1);
        style.fontFragment.applyAllLayout.performClick();
        assertTrue(style.outlineApplyToAll && style.placeApplyToAll && style.fontApplyAll);
        tab(2);
        assertTrue(style.textColorFragment.applyToAll);
        tab(5);
        assertTrue(style.textPlaceFragment.applyToAll);
        // Placement with apply-all on gives Other the same translation as Hello.
        style.textPlaceFragment.getView().findViewById(R.id.iv_align_top).performClick();
        assertEquals(caption.getCaptionTranslation(), other().getCaptionTranslation());
        tab(0);
        assertTrue(style.styleListFragment.applyAll);
        // The style list with apply-all on also styles Other, here as Bubble.
        click(style.styleListFragment.recyclerView, 1);
        assertEquals("Bubble", other().getCaptionStylePackageId());
    }
}
