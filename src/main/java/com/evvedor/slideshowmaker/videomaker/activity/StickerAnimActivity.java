/*
 * Cuts a region the user draws out of a picture and saves it as a new PNG sticker file. initData
 * decodes the picture named by the imageSrcFilePath extra and shows it. The rectangle view reports
 * to StickerDrawRectListener. On next, onClick maps the rectangle from view coordinates to picture
 * pixels and clamps it to the picture. It then writes the crop into the project's sticker folder
 * and opens StickerAnimEffectActivity with the file's path.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.customLayout.CustomStickerDrawRectVd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import garteto.activity.BaseEditActivity;
import garteto.activity.StickerDrawRectListener;
import garteto.util.ProjectFileUtil;
import garteto.x7.ActivityNavigator;

/**
 * The first step of a sticker made from a picture (imageSrcFilePath): the user chooses its region,
 * which is saved as a picture of its own and handed to the animation step.
 */
public class StickerAnimActivity extends BaseEditActivity {
    public ImageView pictureView;
    public CustomStickerDrawRectVd drawRect;
    /**
     * Null when the file can't be decoded, and onClick then does nothing.
     */
    public Bitmap picture;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sticker_anim;
    }

    @Override
    public void initView() {
        pictureView = findViewById(R.id.iv_sticker_picture);
        drawRect = findViewById(R.id.draw_rect);
    }

    @Override
    public void initEditor() {
    }

    @Override
    public void initData() {
        picture = BitmapFactory.decodeFile(getIntent().getStringExtra("imageSrcFilePath"));
        pictureView.setImageBitmap(picture);
    }

    @Override
    public void initListener() {
        drawRect.listener = new StickerDrawRectListener(this);
        findViewById(R.id.btn_sticker_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (picture == null) {
            return;
        }
        // The region in the picture's pixels, or the whole picture when it misses the picture.
        RectF region = drawRect.getDrawRect();
        // The image matrix maps picture pixels to the view, so its inverse maps the drawn
        // rectangle back. With the picture shown at half size and no offset, a rectangle 100 wide
        // in the view covers 200 picture pixels.
        Matrix toPicture = new Matrix();
        pictureView.getImageMatrix().invert(toPicture);
        toPicture.mapRect(region);
        Rect crop = new Rect();
        // Rounded to whole pixels, then clipped to the picture: a region from -10 to 50 across
        // becomes 0 to 50.
        region.round(crop);
        // intersect returns false and leaves crop unchanged when there is no overlap, so the whole
        // picture is used instead.
        if (!crop.intersect(0, 0, picture.getWidth(), picture.getHeight())) {
            crop.set(0, 0, picture.getWidth(), picture.getHeight());
        }
        File file = new File(ProjectFileUtil.getDirectory("sticker"), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            Bitmap.createBitmap(picture, crop.left, crop.top, crop.width(), crop.height()).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write keeps the user on this screen, and nothing is opened.
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("customStickerPath", file.getPath());
        // The next step reads the path under the customStickerPath key.
        ActivityNavigator.getInstance().navigateTo(this, StickerAnimEffectActivity.class, bundle);
    }
}
