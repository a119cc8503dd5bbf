// Stand-in for Lottie's LottieAnimationView: an android.widget.ImageView whose android.animation.ValueAnimator runs for the duration that the asset's JSON gives and tells the listeners; it draws no layers.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LottieAnimationView extends ImageView {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private boolean cancelled;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // As in Lottie, a cancelled animation tells onAnimationCancel but not onAnimationEnd.
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                    if (cancelled) {
                        return;
                    }
                    listener.onAnimationEnd(animation);
                }
            }
        });
    }

    /** Reads the composition's length, (op - ip) / fr seconds, from the JSON asset. */
    public void setAnimation(String assetName) {
        try (InputStream in = getContext().getAssets().open(assetName)) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            this.animator.setDuration((long) ((json.getDouble("op") - json.getDouble("ip")) * 1000 / json.getDouble("fr")));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unable to parse composition " + assetName, e);
        }
    }

    /** No layer is drawn, so no image is loaded from the folder. */
    public void setImageAssetsFolder(String imageAssetsFolder) {
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        this.listeners.add(listener);
    }

    public void playAnimation() {
        this.cancelled = false;
        this.animator.start();
    }

    public boolean isAnimating() {
        return this.animator.isRunning();
    }

    public void cancelAnimation() {
        this.cancelled = true;
        for (Animator.AnimatorListener listener : new ArrayList<>(this.listeners)) {
            listener.onAnimationCancel(this.animator);
        }
        this.animator.cancel();
    }
}
