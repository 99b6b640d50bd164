// Stand-in for the support library's dynamic-animation SpringForce: final position, damping
// ratio and stiffness of the damped spring that SpringAnimation integrates.
package android.support.animation;

public final class SpringForce {

    /**
     * The final position starts at 0 here; the library leaves it unset, and its SpringAnimation
     * then refuses to start.
     */
    private float finalPosition = 0f;
    private float dampingRatio = 0.5f;
    private float stiffness = 1500f;

    public SpringForce setFinalPosition(float finalPosition) {
        this.finalPosition = finalPosition;
        return this;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        if (dampingRatio < 0) {
            throw new IllegalArgumentException("Damping ratio must not be negative");
        }
        this.dampingRatio = dampingRatio;
        return this;
    }

    public SpringForce setStiffness(float stiffness) {
        if (stiffness <= 0) {
            throw new IllegalArgumentException("Spring stiffness must be positive");
        }
        this.stiffness = stiffness;
        return this;
    }

    float getFinalPosition() {
        return finalPosition;
    }

    float getDampingRatio() {
        return dampingRatio;
    }

    float getStiffness() {
        return stiffness;
    }
}
