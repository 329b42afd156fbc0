// Stand-in for PictureSelector (com.luck.picture.lib, v2.2.x API), not served: only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the gallery and the camera, which are devices here: it returns at once the media
 * a run or test put in {@link #nextSelection} beforehand, as far as the options allow (kind,
 * GIFs, count), compressing pictures when asked. With nothing set, the pick is cancelled.
 */
public class PictureSelectorActivity extends Activity {
    /**
     * What the user picks next. Used by one pick, then cleared.
     */
    public static List<LocalMedia> nextSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent options = getIntent();
        int theme = options.getIntExtra(PictureSelector.EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        List<LocalMedia> chosen = nextSelection;
        nextSelection = null;
        if (chosen == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        boolean camera = options.getBooleanExtra(PictureSelectionModel.EXTRA_CAMERA, false);
        boolean single = options.getIntExtra("selectionMode", 2) == PictureSelectionModel.SINGLE;
        int max = camera || single ? 1 : options.getIntExtra("maxSelectNum", 9);
        boolean imagesOnly = options.getIntExtra(PictureSelectionModel.EXTRA_MIME_TYPE, 0) == PictureMimeType.ofImage();
        boolean gifs = options.getBooleanExtra("isGif", false);
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (LocalMedia media : chosen) {
            if (result.size() == max) {
                break;
            }
            if ((imagesOnly && !isImage(media)) || (!gifs && PictureMimeType.isGif(media.getPictureType()))) {
                continue;
            }
            result.add(media);
        }
        if (options.getBooleanExtra("compress", false)) {
            long minimumBytes = options.getIntExtra("minimumCompressSize", 100) * 1024L;
            for (LocalMedia media : result) {
                compress(media, minimumBytes);
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, result));
        finish();
    }

    private static boolean isImage(LocalMedia media) {
        return media.getPictureType() != null && media.getPictureType().startsWith("image");
    }

    /**
     * Writes a JPEG copy of a picture larger than minimumBytes into the picker cache. GIFs,
     * videos and files that do not decode are left as they are.
     */
    private void compress(LocalMedia media, long minimumBytes) {
        if (!isImage(media) || PictureMimeType.isGif(media.getPictureType())
                || new File(media.getPath()).length() <= minimumBytes) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(media.getPath());
        if (bitmap == null) {
            return;
        }
        File out = new File(PictureFileUtils.getCacheDir(this), "compress_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            out.delete();
            return;
        } finally {
            bitmap.recycle();
        }
        media.setCompressPath(out.getAbsolutePath());
        media.setCompressed(true);
    }
}
