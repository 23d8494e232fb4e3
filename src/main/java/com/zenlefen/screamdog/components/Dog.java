/*
 * Controls the player dog: a body with vertical speed vy pulled down by g each frame, whose ground
 * height, forward moves and obstacle hits come from a GuyEnvironment. Input arrives through
 * try_jump and set_forward; act then runs forward motion, gravity, landing and death checks in
 * that order, and a small state machine picks the Spine animation. On death the dog falls freely
 * and game_over is reported once the die animation ends.
 */
package com.zenlefen.screamdog.components;

import com.zenlefen.common.ExtendGroup;
import com.zenlefen.common.LogUtil;
import com.zenlefen.common.SingletonMeshedSpineActor;
import com.zenlefen.screamdog.ADO;
import com.zenlefen.screamdog.ScreamDog;
import com.zenlefen.screamdog.T;

public class Dog extends ExtendGroup {
    /**
     * Speed per frame, not per second: act adds it to y without scaling by delta.
     */
    private float vy;
    /**
     * Subtracted from vy once per act call; starting from jump_v 8 the dog rises for 40 frames.
     */
    private static final float g = 0.2f;
    /**
     * Starts null, so the constructor's setState(idle) counts as a change and plays "idle".
     */
    private DogState state;
    private static final float jump_v = 8;
    private boolean is_pause;

    private SingletonMeshedSpineActor main;
    private GuyEnvironment environment;
    private GameProcessManager gameProcessManager;

    public Dog(GuyEnvironment e, GameProcessManager manager) {
        environment = e;
        gameProcessManager = manager;
        main = new SingletonMeshedSpineActor(ScreamDog.getGame(), T.dog);
        addActor(main);
        setX(240);
        setY(350);
        setState(DogState.idle);

        setWidth(56);
        setHeight(70);
    }

    /**
     * Restores start position, idle state and zero speed and unpauses; isForward and forwardLeft
     * are left as they are.
     */
    public void reset_game() {
        is_pause = false;
        setX(240);
        setY(350);
        setState(DogState.idle);
        vy = 0;
    }

    private enum DogState {
        idle, move, jump, die
    }

    /**
     * Does nothing if the state is unchanged, so animations don't restart and the jump sound plays
     * once per jump.
     */
    private void setState(DogState o) {
        if (o != state) {
            state = o;

            switch (state) {
                case idle:
                    main.play("idle", true);
                    break;
                case jump:
                    ADO.PlaySound(ADO.jump);
                    main.play("fly", true);
                    break;
                case move:
                    main.play("move", true);
                    break;
                case die:
                    // Played without looping, so the end listener below fires when it finishes.
                    main.play("die", false);
                    // report game over once the death animation has finished
                    main.setEndListener(new Runnable() {
                        @Override
                        public void run() {
                            gameProcessManager.game_over();
                            // The listener removes itself, so game_over is reported once per
                            // death.
                            main.setEndListener(null);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void act(float delta) {
        // While paused, neither child actions nor physics advance.
        if (is_pause) return;
        super.act(delta);
        DogState old = state;
        // A dead dog ignores the environment and only falls, starting from the upward vy 3 set at
        // death.
        if (state == DogState.die) {
            vy -= g;
            float new_y = getY() + vy;
            setY(new_y);
        } else {

            // set_forward grants 0.1 s of forward motion; forwardLeft counts it down by delta.
            if (isForward && forwardLeft > 0) {
                forwardLeft -= delta;
                // On the first frame of a jump vy still equals jump_v, so the dog moves forward
                // even where isForwardable refuses; environment.forward returns the dog's new y.
                if ((state == DogState.jump && vy == jump_v) || environment.isForwardable(this)) {
                    setY(environment.forward(300 * delta, this));
                    if (state == DogState.idle)
                        setState(DogState.move);
                } else {
                    // Blocked: the dog loses its vertical speed and falls from rest.
                    vy = 0;
                }
            } else {
                isForward = false;
                if (state == DogState.move)
                    setState(DogState.idle);
            }

            // Gravity applies even while standing; descend_to takes the proposed y and returns the
            // y the environment allows, so a grounded dog is held in place each frame.
            vy -= g;
            float new_y = getY() + vy;
            setY(environment.descend_to(new_y, this));
            // the environment stopped the fall: the dog has landed
            if (new_y != getY() && vy < 0) {
                float vybk = vy;
                vy = 0;
                // Only a landing from a jump calls land and returns to idle; landing while walking
                // keeps the state.
                if (state == DogState.jump) {
                    LogUtil.info("mmm " + vybk);
                    environment.land(this);
                    setState(DogState.idle);
                }
            }
            // Falling below y 0 or touching an obstacle both kill the dog with an upward kick of
            // 3.
            if (getY() < 0) {
                vy = 3;
                setState(DogState.die);
            } else if (environment.touchObstacle(this)) {
                vy = 3;
                setState(DogState.die);
            }
            // y is capped at 700 but vy is kept, so the dog stays at the top until gravity turns
            // it round.
            if (getY() > 700)
                setY(700);
            // Receives the state from before this frame, so appearance changes only happen in
            // frames without a state change.
            mayChangeAppearence(old);
        }
    }

    /**
     * Refines the animation within a state: in a jump, "fly" turns into "down" once vy drops below
     * -2; while idle, a negative or positive calPathFringe result plays "fall1" or "fall2".
     */
    private void mayChangeAppearence(DogState old) {
        if (old != state) return;
        if (state == DogState.jump) {
            if ("fly".equals(main.getCurrentAnimationName())) {
                if (vy < -2)
                    main.play("down", true);
            } else if ("down".equals(main.getCurrentAnimationName())) {
            }
        } else if (state == DogState.idle) {
            if ("idle".equals(main.getCurrentAnimationName())) {
                int s = environment.calPathFringe(this);
                if (s < 0) {
                    main.play("fall1", true);
                } else if (s > 0) {
                    main.play("fall2", true);
                }
            }
        }
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        main.setX(x);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        main.setY(y);
    }

    /**
     * Refused when dead, already jumping, or falling at 0.4 per frame or faster (e.g. three frames
     * into a free fall vy is -0.6); returns whether the jump started.
     */
    public boolean try_jump(float power) {
        boolean jumped = false;
        if (state != DogState.die && state != DogState.jump && vy > -0.4f) {
            vy = jump_v;
            LogUtil.info("vy " + vy);
            LogUtil.info("state " + state);
            setState(DogState.jump);
            jumped = true;
        }
        return jumped;
    }

    private boolean isForward;
    private float forwardLeft;

    /**
     * Each call renews a 0.1 s window, so continuous forward motion needs repeated calls; ignored
     * once dead.
     */
    public void set_forward() {
        if (state == DogState.die) return;
        isForward = true;
        forwardLeft = 0.1f;
    }

    /**
     * World queries the dog relies on: allowed y when falling, landing, obstacle contact, forward
     * steps that return a new y, whether forward is possible, and a signed value picking the idle
     * edge animation.
     */
    public interface GuyEnvironment {
        float descend_to(float y, Dog m);

        void land(Dog m);

        boolean touchObstacle(Dog m);

        float forward(float step, Dog m);

        boolean isForwardable(Dog m);

        int calPathFringe(Dog m);
    }

    /**
     * Called once when the death animation finishes.
     */
    public interface GameProcessManager {
        void game_over();
    }

    /**
     * act returns immediately while this is set.
     */
    public void pause(boolean is_pause) {
        this.is_pause = is_pause;
    }
}
