// Stand-in for Luban image compression (top.zibin.luban, not served here): only the members this app calls, written from its callers.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Luban.with(context).ignoreBy(kb).filter(path -> ...).load(...).get() gives one file per input:
 * images the filter accepts and that are larger than ignoreBy KB are re-encoded as JPEG into the
 * app cache dir, the others are returned as they are.
 */
public class Luban {
    private final Context context;
    private int ignoreKb = 100;
    private Predicate filter;
    private final List<String> sources = new ArrayList<>();

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public Luban filter(Predicate filter) {
        this.filter = filter;
        return this;
    }

    public Luban load(String path) {
        sources.add(path);
        return this;
    }

    public Luban load(List<String> paths) {
        sources.addAll(paths);
        return this;
    }

    /** A file:// uri. */
    public Luban load(Uri uri) {
        sources.add(uri.getPath());
        return this;
    }

    public List<File> get() throws IOException {
        List<File> files = new ArrayList<>();
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        for (String path : sources) {
            File out = new File(dir, System.currentTimeMillis() + "_" + files.size() + ".jpg");
            File file = new File(path);
            files.add(filter != null && !filter.apply(path) ? file : compress(file, out));
        }
        return files;
    }

    private File compress(File file, File out) throws IOException {
        if (file.length() <= ignoreKb * 1024L) return file;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        // Doubles the sample while half the long side stays ≥1280, so 4000 px gives 2 and 2000 px;
        // real Luban sizes differently.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) return file;
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        }
        bitmap.recycle();
        return out;
    }

    /** Decides per path whether it is compressed (true) or handed back unchanged (false). */
    public interface Predicate {
        boolean apply(String path);
    }
}
