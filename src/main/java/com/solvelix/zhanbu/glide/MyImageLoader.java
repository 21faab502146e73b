/*
 * Wraps Glide image loading for the app: each static loader builds a RequestOptions with a
 * placeholder, an error image and full disk caching, then starts a load into an ImageView or a
 * caller's target. Most loaders first complete a link that lacks "http" by prefixing a fixed
 * server base, and several of them request a "_thumb.jpg" variant of that link. The two queue
 * loaders decode at a fixed size and pass each bitmap through compressImage before showing it. The
 * one instance method, clear, uses the context given to the constructor, while the static loaders
 * take their context on each call.
 */
package com.solvelix.zhanbu.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.utils.CheckUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class MyImageLoader {
    /**
     * Used only by clear(); the static loaders use the context passed to them instead.
     */
    private Context context;
    /**
     * One options object shared by the cross-fading loaders, which call crossFade() on it;
     * withPlaceholder builds its own instead.
     */
    static DrawableTransitionOptions drawableTransitionOptions = new DrawableTransitionOptions();

    private static final String TAG = "MyImageLoader";

    public MyImageLoader(Context context) {
        this.context = context;
    }

    /**
     * 清除缓存
     */
    public void clear() {
        MyGlideModule.clearMemoryCache(context);
    }


    /**
     * 加载紧扣宽度，并且高度自适应的图片
     *
     * @param context   卫星类（Acticity,Fragment,View）
     * @param url       图片链接
     * @param imageView 展示图片的控件
     */
    public static void loadIntoUseFitWidth(@NonNull final Context context, @NonNull String url, @NonNull final ImageView imageView) {
        // When CheckUtils reports the link empty, no request starts and the view keeps whatever it
        // showed.
        if (CheckUtils.isEmpty(url)) return;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.side)
                .error(R.drawable.side)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);//允许自动缓存
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }
                        // FIT_XY stretches the drawable to the view's bounds, so the height
                        // computed below is what keeps the image's aspect ratio.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        //获取当前控件的布局对象
                        float vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        //计算缩放比例
                        float val = vw / resource.getIntrinsicWidth();
                        // Height is the image height scaled by the width ratio, plus vertical
                        // padding: a 1000 px wide view with no padding and a 500x300 image gives
                        // val 2.0 and a height of 600. A view that has not been laid out has width
                        // 0, which leaves only the padding.
                        params.height = Math.round(resource.getIntrinsicHeight() * val) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setLayoutParams(params);
                        // Returning false lets Glide go on and put the drawable into the view
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves showing the error image to Glide.
                        return false;
                    }

                })
                .apply(options)
                .transition(drawableTransitionOptions.crossFade())//渐变
                .into(imageView);

    }


    /**
     * 加载一般--（网络图片）
     *
     * @param context   卫星类（Acticity,Fragment,View）
     * @param url       图片链接
     * @param imageView 展示图片的控件
     */
    public static void withDefault(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (CheckUtils.isEmpty(url)) return;
        // A link with no "http" anywhere in it is treated as a server path and gets the fixed host
        // base in front.
        if (url.indexOf("http") == -1) {
            url = "http://203.0.113.19" + url;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.side)
                .error(R.drawable.side)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//允许自动缓存
        // The suffix goes after the completed link, so "/img/a" is requested as the host base plus
        // "/img/a_thumb.jpg".
        Glide.with(context)
                .load(url + "_thumb.jpg")
                .apply(options)
                .transition(drawableTransitionOptions.crossFade())//渐变
                .into(imageView);
    }

    /**
     * 加载一般---（网络图片）
     *
     * @param context 卫星类（Acticity,Fragment,View）
     * @param url     图片链接
     * @param target  自定义回调接口，可用于Bitmap的拿取
     */
    public static void withDefault(@NonNull Context context, @NonNull String url, @NonNull SimpleTarget<Bitmap> target) {
        if (CheckUtils.isEmpty(url)) return;
        if (url.indexOf("http") == -1) {
            url = "http://203.0.113.19" + url;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.side)
                .error(R.drawable.side)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//允许自动缓存
        // asBitmap hands a Bitmap to the caller's target instead of a Drawable, and no transition
        // is set.
        Glide.with(context)
                .asBitmap()
                .load(url + "_thumb.jpg")
                .apply(options)
                .into(target);
    }

    /**
     * 加载一般---（网络图片）
     *
     * @param context   卫星类（Acticity,Fragment,View）
     * @param url       图片链接
     * @param imageView 展示图片的控件
     * @param width     定义图片宽度
     * @param height    定义图片高度
     */
    public static void withDefaultQueue(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView, int width, int height, int num) {
        if (CheckUtils.isEmpty(url)) return;
        if (url.indexOf("http") == -1) {
            url = "http://203.0.113.19" + url;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.side)
                .error(R.drawable.side)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//允许自动缓存
        // override and the SimpleTarget size both ask for a width x height decode. thumbnail(0.3f)
        // also loads a 30%-size copy, which can reach the target before the full one.
        Glide.with(context)
                .asBitmap()
                .load(url + "_thumb.jpg")
                .apply(options)
                .thumbnail(0.3f)
                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Every delivered bitmap, the thumbnail included, is recompressed before
                        // it is shown.
                        imageView.setImageBitmap(compressImage(resource));
                        // Turns the whole view by 180 degrees, so this overload shows the image
                        // upside down; the five-argument overload below does not rotate.
                        imageView.setRotation(180);
                    }
                });

    }

    /**
     * 加载一般---（网络图片）
     *
     * @param context   卫星类（Acticity,Fragment,View）
     * @param url       图片链接
     * @param imageView 展示图片的控件
     * @param width     定义图片宽度
     * @param height    定义图片高度
     */
    public static void withDefaultQueue(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView, int width, int height) {
        if (CheckUtils.isEmpty(url)) return;
        if (url.indexOf("http") == -1) {
            url = "http://203.0.113.19" + url;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.side)
                .error(R.drawable.side)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//允许自动缓存
        Glide.with(context)
                .asBitmap()
                .load(url + "_thumb.jpg")
                .apply(options)
                .thumbnail(0.3f)
                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Same path as the overload above, but the view is not rotated.
                        imageView.setImageBitmap(compressImage(resource));
                    }
                });

    }

    // 以JPEG质量逐步降低的方式压缩，直到不超过100KB
    private static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This first pass at quality 100 only measures the size. The loop below encodes again
        // starting at 100, then 90, 80 and so on.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Kilobytes come from integer division, so output of up to 103,423 bytes counts as 100 and
        // passes. A 150 KB encode is redone at 100, then at 90 and lower, until it fits.
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The decoded bitmap keeps the JPEG quality loss and loses any transparency, since JPEG
        // stores none.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * 加载一般----（网络图片）
     * Glide的占位符
     *
     * @param context     卫星类（Acticity,Fragment,View）
     * @param url         图片链接
     * @param imageView   展示图片的控件
     * @param default_pic 自定义占位符
     * @param error_pic   自定义错位图片
     */
    public static void withDefault(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int default_pic, int error_pic) {
        if (CheckUtils.isEmpty(url)) return;

        // Caller-given resource ids replace the fixed placeholder and error images.
        RequestOptions options = new RequestOptions()
                .placeholder(default_pic)
                .error(error_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//允许自动缓存
        // The prefix is added after the options are built; this order has no effect on the
        // request.
        if (url.indexOf("http") == -1) {
            url = "http://203.0.113.19" + url;
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(drawableTransitionOptions.crossFade())//渐变
                .into(imageView);
    }

    /**
     * 在规定的范围里进行预加载
     *
     * @param context      卫星类（Acticity,Fragment,View）
     * @param uri_path     图片链接
     * @param image_width  预定宽度
     * @param image_height 预定分辨率
     */
    public static void withPreloading(@NonNull Context context, @NonNull String uri_path, int image_width, int image_height) {
        if (CheckUtils.isEmpty(uri_path)) return;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(image_width, image_height)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//允许自动缓存
        if (uri_path.indexOf("http") == -1) {
            uri_path = "http://203.0.113.19" + uri_path;
        }
        Glide.with(context)
                .load(uri_path)
                .apply(options)
                .transition(drawableTransitionOptions.crossFade())//渐变
                .into(new ImageView(context));
    }

    /**
     * 加载标题图片-----（网络图片）
     *
     * @param context   卫星类（Acticity,Fragment,View）
     * @param url       图片链接
     * @param imageView 展示图片的控件
     */
    public static void withTitleDefault(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (CheckUtils.isEmpty(url)) return;
        // R.mipmap.lsit_btn serves as both the placeholder and the error image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.lsit_btn)
                .error(R.mipmap.lsit_btn)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);//允许自动缓存
        if (url.indexOf("http") == -1) {
            url = "http://203.0.113.19" + url;
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(drawableTransitionOptions.crossFade())//渐变
                .into(imageView);

    }

    /**
     * 加载图片，占位图和错误图使用同一资源
     *
     * @param context    卫星类（Acticity,Fragment,View）
     * @param Link       图片链接
     * @param img        展示图片的控件
     * @param erroPageId 占位及错误图片
     */
    public static void withPlaceholder(@NonNull Context context, String Link, @NonNull ImageView img, int erroPageId) {
        if (CheckUtils.isEmpty(Link)) return;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(erroPageId)
                .error(erroPageId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//允许自动缓存
        // Unlike most loaders here, Link is loaded as given, with no host prefix and no thumbnail
        // suffix.
        Glide.with(context)
                .load(Link)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())//渐变
                .into(img);
    }

    /**
     * 加载头像---（网络图片）
     *
     * @param context   卫星类（Acticity,Fragment,View）
     * @param Link      图片链接
     * @param imageView 展示图片的控件
     */
    public static void withBitmap(@NonNull Context context, String Link, @NonNull ImageView imageView) {
        if (CheckUtils.isEmpty(Link)) return;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.acatar_one)
                .error(R.mipmap.acatar_one)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//允许自动缓存
        if (Link.indexOf("http") == -1) {
            Link = "http://203.0.113.19" + Link;
        }
        // asBitmap means no cross-fade, unlike the drawable loaders; acatar_one shows while
        // loading and on failure.
        Glide.with(context)
                .asBitmap()
                .load(Link)
                .apply(options)
                .into(imageView);

    }

    /**
     * 加载轮播---（网络图片）
     *
     * @param context     卫星类（Acticity,Fragment,View）
     * @param url         图片链接
     * @param imageView   展示图片的控件
     * @param default_pic 自定义轮播默认占位图（）
     */
    public static void withBannerPlaceholder(@NonNull Context context, String url, @NonNull ImageView imageView, int default_pic) {
        if (CheckUtils.isEmpty(url)) return;
        RequestOptions options = new RequestOptions()
                .placeholder(default_pic)
                .error(default_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//允许自动缓存
        // Loaded as given, with no host prefix and no transition; default_pic is both the
        // placeholder and the error image.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
