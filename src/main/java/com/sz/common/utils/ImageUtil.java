/*
 * Static helpers that load images with Glide into ImageViews or into a callback. Each overload
 * picks its own source type (path, URL string, GlideUrl, File or resource id) and its own cache,
 * placeholder and error settings. Most methods return early on a null context or view and swallow
 * exceptions thrown while building the request. loadIntoUseFitWidth and clear have no null checks.
 */
package com.sz.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.sz.common.R;

import java.io.File;

public class ImageUtil {


    /**
     * Loads the local video file at videoPath by its file Uri. There is no try block, so a failure
     * while building the request reaches the caller.
     */
    public static void displayVideoThumb(Context context, String videoPath, ImageView imageView) {
        if (context == null || imageView == null) return;
        Glide.with(context)
                .asDrawable()
                .load(Uri.fromFile(new File(videoPath)))
                .skipMemoryCache(false)
                .into(imageView);
    }
    /**
     * Only the context is checked here, so the view is not checked for null.
     */
    public static void displayVideoThumb(Context context, File videoFile, ImageView imageView) {
        if (context == null) return;
        Glide.with(context)
                .asDrawable()
                .load(Uri.fromFile(videoFile))
                .skipMemoryCache(false)
                .into(imageView);
    }

    /**
     * Skips Glide's memory cache and disables animation. Exceptions are printed and then ignored.
     */
    public static void display(Context context, String imageUrl, ImageView imageView) {
        if (context == null || imageView == null) return;
        try {
            Glide.with(context)
                    .load(imageUrl)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The swapped argument order is what separates this overload from the one above. It
     * center-crops the image and keeps the memory cache.
     */
    public static void display(Context context, ImageView imageView,String imageUrl) {
        if (context == null || imageView == null) return;
        try {
            Glide.with(context)
                    .load(imageUrl)
                    .centerCrop()
                    .dontAnimate()
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A true useMemory is passed to skipMemoryCache, so true bypasses the memory cache. Errors,
     * including a null or empty URL rejected by GlideUrl, are silently ignored.
     */
    public static void display(Context context, String imageUrl, ImageView imageView,boolean useMemory) {
        if (context == null || imageView == null) return;
        try {
            Glide.with(context)
                    .load(new GlideUrl(imageUrl))
                    .skipMemoryCache(useMemory)
                    .into(imageView);
        }catch (Exception e){

        }
    }

    /**
     * Fades the new image in over 500 milliseconds.
     */
    public static void displayWithCrossFade(Context context, String imageUrl, ImageView imageView) {
        if (context == null || imageView == null) return;
        try {
            Glide.with(context)
                    .load(new GlideUrl(imageUrl))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView);
        }catch (Exception e){

        }
    }
    public static void display(Context context, int resId, ImageView imageView) {
        if (context == null || imageView == null) return;
        try {
            Glide.with(context)
                    .asDrawable()
                    .load(resId)
                    .skipMemoryCache(false)
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the avatar mipmap while the local file loads.
     */
    public static void display(Context context, File localImg, ImageView imageView) {
        if (context == null || imageView == null) return;
        try {
            Glide.with(context)
                    .asDrawable()
                    .load(localImg)
                    .placeholder(R.mipmap.icon_avatar)
                    .skipMemoryCache(false)
                    .into(imageView);
        }catch (Exception e){

        }
    }
    /**
     * An empty URL is swapped for a fixed fallback address, and a null errID for the avatar
     * mipmap, which then serves as both placeholder and error image. The request is tied to the
     * view's own context, and the context argument is unused. Disk caching is turned off.
     */
    public static void display(Context context, String imageUrl, ImageView imageView,Integer errID) {
        imageUrl=TextUtils.isEmpty(imageUrl)? "http://def.jpg":imageUrl;
        errID = errID==null? R.mipmap.icon_avatar:errID;

        if(imageView==null || imageView.getContext()==null)
            return;
        try {
            Glide.with(imageView.getContext())
                    .load(new GlideUrl(imageUrl))
                    .placeholder(errID)
                    .error(errID)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(imageView);
        }catch (Exception e){

        }
    }
    /**
     * 加载头像
     */
    public static void displayAvatar(Context context, String imageUrl, ImageView imageView) {
        // With an empty URL this method returns without loading anything, so the view keeps
        // whatever it showed before.
        if (context == null || TextUtils.isEmpty(imageUrl) || imageView == null) return;
        try {
            displayWithError(context, imageUrl, imageView, R.mipmap.icon_avatar);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加载头像
     */
    public static void displayAvatar(Context context, ImageView imageView) {
        if (context == null  || imageView == null) return;
        try {
            // Loads with a fixed string instead of a real URL, with the avatar mipmap as the error
            // image.
            displayWithError(context, "123", imageView, R.mipmap.icon_avatar);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets only an error drawable and no placeholder. It returns early on a null context, an empty
     * URL or a null view.
     */
    public static void displayWithError(Context context, String imageUrl, ImageView imageView, int errdrawableId) {
        if (context == null || TextUtils.isEmpty(imageUrl) || imageView == null) return;
        try {
            Glide.with(context)
                    .asDrawable()
                    .load(new GlideUrl(imageUrl))
                    .error(errdrawableId)
                    .skipMemoryCache(false)
                    .into(imageView);
        }catch (Exception e){

        }
    }

    /**
     * Delivers the drawable, or a failure, to the callback instead of a view. A null callback is
     * tolerated, but this method has no try block.
     */
    public static void displayDrawable(Context context, String imageUrl, DrawableCallback callback) {
        if (context == null || TextUtils.isEmpty(imageUrl)) return;

        Glide.with(context)
                .asDrawable()
                .load(imageUrl)
                .skipMemoryCache(false)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (null != callback) {
                            callback.onLoadSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (null != callback) {
                            callback.onLoadFailed();
                        }
                    }
                });
    }

    /**
     * Receives the outcome of displayDrawable. Exactly one of its methods is called per load.
     */
    public interface DrawableCallback {

        void onLoadSuccess(Drawable resource);

        void onLoadFailed();
    }




    /**
     * 加载图片使用FIT_XY，按控件宽度等比调整高度
     */
    public static void loadIntoUseFitWidth(final Context context, final String imgUrl, final int errorId, final ImageView imageView) {
        // Caches every variant on disk. Once the image loads, the listener sets the view's height
        // so that the image fills the view's width at its own aspect ratio.
        Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on to show the errorId drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageView == null) {
                    return false;
                }
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // For example, a view 400 pixels wide with 20 pixels of left and right padding
                // gives vw = 360. A 720x480 image then gives scale 0.5 and height 240, and adding
                // 10 pixels of top and bottom padding makes params.height 260.
                int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                float scale = (float) vw / (float) resource.getIntrinsicWidth();
                int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                params.height = vh;
                imageView.setLayoutParams(params);
                // Returning false still lets Glide put the drawable into the view after it has
                // been resized.
                return false;
            }
        }).error(errorId).into(imageView);
    }

    /**
     * Cancels any pending load for this view and releases the resource Glide holds for it.
     */
    public static void clear(Context context,ImageView imageView){
        Glide.with(context).clear(imageView);

    }

}
