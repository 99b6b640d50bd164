// Stand-in for the support library's dynamic-animation DynamicAnimation: a property animation
// stepped on Choreographer frames, with a ROTATION property, a start velocity and end listeners.
package android.support.animation;

import android.view.Choreographer;
import android.view.View;

import java.util.ArrayList;

public abstract class DynamicAnimation {

    /** A float property of a View that an animation drives. */
    public abstract static class ViewProperty {
        final String name;

        ViewProperty(String name) {
            this.name = name;
        }

        public abstract float getValue(View view);

        public abstract void setValue(View view, float value);
    }

    public static final ViewProperty ROTATION = new ViewProperty("rotation") {
        @Override
        public float getValue(View view) {
            return view.getRotation();
        }

        @Override
        public void setValue(View view, float value) {
            view.setRotation(value);
        }
    };

    public interface OnAnimationEndListener {
        void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity);
    }

    /** Longest frame gap taken into account; a longer pause is stepped as this much time. */
    private static final long MAX_FRAME_NANOS = 100000000L;

    final View target;
    final ViewProperty property;
    double value;
    double velocity;
    private float startVelocity;
    private boolean running;
    private long lastFrameNanos = -1;
    private Choreographer choreographer;
    private final ArrayList<OnAnimationEndListener> endListeners = new ArrayList<OnAnimationEndListener>();

    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            onFrame(frameTimeNanos);
        }
    };

    DynamicAnimation(View target, ViewProperty property) {
        this.target = target;
        this.property = property;
    }

    public DynamicAnimation setStartVelocity(float startVelocity) {
        this.startVelocity = startVelocity;
        return this;
    }

    public DynamicAnimation addEndListener(OnAnimationEndListener listener) {
        if (listener != null && !endListeners.contains(listener)) {
            endListeners.add(listener);
        }
        return this;
    }

    public DynamicAnimation removeEndListener(OnAnimationEndListener listener) {
        endListeners.remove(listener);
        return this;
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts from the property's current value and the start velocity; while running, the
     *  animation just goes on with whatever was changed since. Call on the main thread. */
    public void start() {
        if (running) {
            return;
        }
        value = property.getValue(target);
        velocity = startVelocity;
        running = true;
        lastFrameNanos = -1;
        choreographer = Choreographer.getInstance();
        choreographer.postFrameCallback(frameCallback);
    }

    private void onFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        long delta = lastFrameNanos < 0 ? 0 : frameTimeNanos - lastFrameNanos;
        lastFrameNanos = frameTimeNanos;
        if (delta > MAX_FRAME_NANOS) {
            delta = MAX_FRAME_NANOS;
        }
        boolean done = delta > 0 && step(delta);
        if (!done) {
            property.setValue(target, (float) value);
            choreographer.postFrameCallback(frameCallback);
            return;
        }
        running = false;
        float end = (float) value;
        property.setValue(target, end);
        ArrayList<OnAnimationEndListener> copy = new ArrayList<OnAnimationEndListener>(endListeners);
        for (OnAnimationEndListener listener : copy) {
            listener.onAnimationEnd(this, false, end, 0f);
        }
    }

    /** Advances value and velocity by the given time; returns true once at rest (then value is
     *  the exact resting value). */
    abstract boolean step(long deltaNanos);
}
