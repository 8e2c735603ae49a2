/*
 * Static helpers that load images into an ImageView with Glide. They differ in disk-cache
 * strategy, in the placeholder and error drawables, and in transformations such as center crop,
 * circle and rounded corners. Each loader throws IllegalArgumentException for a null ImageView
 * before it calls Glide. The URL variants call url.trim() before any emptiness check, so url must
 * not be null, except in the four-argument displayCardImage. A blank URL becomes the string
 * "http:", which cannot load, so the error drawable shows. File variants pass the file unchanged,
 * and dip2px is a separate dp-to-pixel conversion.
 */
package com.obnotia.mylibrary.commonutils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.obnotia.mylibrary.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.File;

public class ImageLoaderUtils {


    /**
     * 加载url图片，磁盘缓存原图和处理后的图片
     *
     * @param context   ：上下文
     * @param imageView :控件
     * @param url       ：图片
     * @param defaultImage ：默认显示图像
     */

    public static void displayCache(Context context, ImageView imageView,
                                    String url, int defaultImage) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // DiskCacheStrategy.ALL keeps both the downloaded original and the transformed result on
        // disk. A whitespace-only url such as "  " trims to empty, so "http:" is loaded instead.
        Glide.with(context).load(TextUtils.isEmpty(url.trim())?"http:":url)
                .placeholder(defaultImage)  // 正在加载的页面
                .error(defaultImage)        // 加载错误之后的错误图
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

    }

    /**
     * 正常加载url图片
     *
     * @param context   ：上下文
     * @param imageView :控件
     * @param url       ：图片
     */
    public static void display(Context context, ImageView imageView,
                               String url, int defaultImage) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // RESULT caches only the transformed image on disk, not the original download; otherwise
        // this matches displayCache.
        Glide.with(context).load(TextUtils.isEmpty(url.trim())?"http:":url)
                .placeholder(defaultImage)  // 正在加载的页面
                .error(defaultImage)        // 加载错误之后的错误图
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    /**
     * Matches displayCache, but skipMemoryCache(true) bypasses Glide's memory cache, so each call
     * reloads from the disk cache or the network. This suits URLs whose image content changes.
     */
    public static void displayskip(Context context, ImageView imageView,
                                   String url, int defaultImage) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        Glide.with(context).load(TextUtils.isEmpty(url.trim())?"http:":url)
                .placeholder(defaultImage)  // 正在加载的页面
                .error(defaultImage)        // 加载错误之后的错误图
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(imageView);
    }

    /**
     * 正常加载url图片
     *
     * @param context   ：上下文
     * @param imageView :控件
     * @param url       ：图片
     */
    public static void display(Context context, ImageView imageView,
                               String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // Uses the library's default_png drawable for both placeholder and error, with RESULT disk
        // caching.
        Glide.with(context).load(TextUtils.isEmpty(url.trim())?"http:":url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.default_png)
                .error(R.drawable.default_png)
                .into(imageView);
    }

    /**
     * defaultImage is used as both the placeholder and the error image.
     */
    public static void displays  (Context context, ImageView imageView,
                                  String url,int defaultImage) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // Applies the same settings as the four-argument display(String) overload; only the order
        // of the builder calls differs.
        Glide.with(context).load(TextUtils.isEmpty(url.trim())?"http:":url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(defaultImage)
                .error(defaultImage)
                .into(imageView);
    }

    /**
     * 加载url图片,给出错误显示默认头像
     *
     * @param context
     * @param imageView
     * @param url
     */
    public static void displayHead(Context context, ImageView imageView,
                                   String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // No placeholder is set. Failures show default_head_image, and the image is drawn through
        // GlideCircleTransfromUtil.
        Glide.with(context).load(TextUtils.isEmpty(url.trim())?"http:":url)
                .error( R.drawable.default_head_image)
                .centerCrop()
                .transform(new GlideCircleTransfromUtil(context))
                .into(imageView);

    }

    /**
     * 加载url图片,给出错误显示已有图片
     *
     * @param context
     * @param imageView
     * @param defaultImg 默认图片资源
     * @param url
     */
    public static void displayHead(Context context, ImageView imageView,
                                   String url, int defaultImg) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // Like the three-argument displayHead, except that defaultImg serves as both the
        // placeholder and the error image.
        Glide.with(context).load(TextUtils.isEmpty(url.trim())?"http:":url)
                .placeholder(defaultImg)
                .error(defaultImg)
                .centerCrop()
                .transform(new GlideCircleTransfromUtil(context))
                .into(imageView);

    }


    public static void display(Context context, ImageView imageView,
                               File file) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // Loads a local File with default_png as placeholder and error. No disk strategy is set,
        // so Glide's default applies.
        Glide.with(context).load(file)
                .placeholder(R.drawable.default_png)
                .error(R.drawable.default_png)
                .into(imageView);
    }
    public static void display(Context context, ImageView imageView,
                               File file,int defaultImage) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // Same as the File overload above, with a drawable supplied by the caller.
        Glide.with(context).load(file)
                .placeholder(defaultImage)
                .error(defaultImage)
                .into(imageView);
    }


    /**
     * 加载url图片，显示圆形图片
     * @param context
     * @param imageView
     * @param url
     * @param defaultImage
     */
    public static void displayCircle(Context context, ImageView imageView,
                                     String url, int defaultImage) {

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // Same circle transform as displayHead, with RESULT disk caching and defaultImage while
        // loading and on failure.
        Glide.with(context).load(TextUtils.isEmpty(url.trim())?"http:":url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(defaultImage)
                .error(defaultImage)
                .centerCrop()
                .transform(new GlideCircleTransfromUtil(context))
                .into(imageView);


    }
    /**
     * 加载url图片，显示圆角图片
     * @param context
     * @param imageView
     * @param url
     * @param defaultImage
     */
    public static void displayRound(Context context, ImageView imageView,
                                     String url, int defaultImage) {

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // transform() receives CenterCrop and GlideRoundTransform together and applies them in
        // that order, so the corners are rounded on the already cropped bitmap.
        Glide.with(context).load(TextUtils.isEmpty(url.trim())?"http:":url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(defaultImage)
                .centerCrop()
                .placeholder(defaultImage)//占位符
                .transform(new CenterCrop(context),new GlideRoundTransform(context))
                .into(imageView);
    }
    /**
     * 加载File圆角图片
     * @param context
     * @param imageView
     * @param file
     * @param defaultImage
     */
    public static void displayRound(Context context, ImageView imageView,
                                    File file, int defaultImage) {

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // File version of displayRound with the same caching, crop and rounding, and no blank-URL
        // substitution.
        Glide.with(context).load(file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(defaultImage)
                .centerCrop()
                .placeholder(defaultImage)//占位符
                .transform(new CenterCrop(context),new GlideRoundTransform(context))
                .into(imageView);
    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, which becomes 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void displayCardImage(Context context, ImageView imageView,
                                         String url){

        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // Center-cropped with RESULT caching, showing default_head_image only on error; no
        // placeholder is set.
        Glide.with(context).load(TextUtils.isEmpty(url.trim())?"http:":url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error( R.drawable.default_head_image)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 自定义默认图片通用加载方法
     */
    public static void displayCardImage(Context context, ImageView imageView,
                                        String url, int defaultImg) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // Unlike the other URL loaders, a null url is first mapped to "". It then trims to empty
        // and loads "http:", so defaultImg shows instead of an exception being thrown.
        if(TextUtils.isEmpty(url)){
            url = "";
        }

        Glide.with(context).load(TextUtils.isEmpty(url.trim())?"http:":url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error( defaultImg)
                .centerCrop()
                .into(imageView);
    }
}
