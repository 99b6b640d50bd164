// Stand-in for the support library's dynamic-animation SpringAnimation: a real damped spring
// x'' = -k(x - final) - 2*zeta*sqrt(k)*x', integrated in 1 ms substeps over each frame's time.
package android.support.animation;

import android.view.View;

public final class SpringAnimation extends DynamicAnimation {

    private static final long SUBSTEP_NANOS = 1000000L;
    /** At rest when this close to the final position (property units, degrees for rotation)... */
    private static final double VALUE_THRESHOLD = 0.1;
    /** ...and this slow (units per second). */
    private static final double VELOCITY_THRESHOLD = 1.0;

    private SpringForce spring;
    private long leftoverNanos;

    public SpringAnimation(View view, ViewProperty property) {
        super(view, property);
    }

    public SpringAnimation setSpring(SpringForce force) {
        this.spring = force;
        return this;
    }

    @Override
    public void start() {
        if (spring == null) {
            throw new IllegalStateException("No spring set: call setSpring first");
        }
        leftoverNanos = 0;
        super.start();
    }

    @Override
    boolean step(long deltaNanos) {
        double k = spring.getStiffness();
        double c = 2.0 * spring.getDampingRatio() * Math.sqrt(k);
        double target = spring.getFinalPosition();
        long time = deltaNanos + leftoverNanos;
        double dt = SUBSTEP_NANOS / 1e9;
        while (time >= SUBSTEP_NANOS) {
            double accel = -k * (value - target) - c * velocity;
            velocity += accel * dt;
            value += velocity * dt;
            time -= SUBSTEP_NANOS;
        }
        leftoverNanos = time;
        if (Math.abs(value - target) < VALUE_THRESHOLD && Math.abs(velocity) < VELOCITY_THRESHOLD) {
            value = target;
            velocity = 0;
            return true;
        }
        return false;
    }
}
