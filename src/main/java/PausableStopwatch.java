/**
 * Measures elapsed milliseconds with pause and resume, subtracting all paused time. With a parent,
 * every reading comes from the parent's own elapsed value, so pausing the parent also freezes this
 * one. Example: started at 1000, paused at 3000, resumed at 4000, read at 5000 gives 5000 - 1000 -
 * 1000 = 3000. Repeated pause or resume calls do nothing until the opposite call.
 */
final class PausableStopwatch {
    private long startTime;
    private long pauseTime;
    private long pausedTotal;
    private boolean paused;
    private PausableStopwatch parent;

    public PausableStopwatch() {
        this.start((PausableStopwatch)null, 0);
    }

    // Times are taken from the parent stopwatch when there is one, else from the system clock
    final void start(PausableStopwatch parent, int reserved) {
        this.parent = parent;
        if(this.parent != null) {
            this.startTime = this.parent.elapsed();
        } else {
            this.startTime = System.currentTimeMillis();
        }

        this.pauseTime = 0L;
        this.pausedTotal = 0L;
        this.paused = false;
    }

    private long elapsed() {
        long now;
        // While paused the reading stays fixed at the pause moment.
        if(this.paused) {
            now = this.pauseTime;
        } else if(this.parent != null) {
            now = this.parent.elapsed();
        } else {
            now = System.currentTimeMillis();
        }

        return now - this.startTime - this.pausedTotal;
    }

    final void pause() {
        if(!this.paused) {
            if(this.parent != null) {
                this.pauseTime = this.parent.elapsed();
            } else {
                this.pauseTime = System.currentTimeMillis();
            }

            this.paused = true;
        }
    }

    final void resume() {
        if(this.paused) {
            long now;
            if(this.parent != null) {
                now = this.parent.elapsed();
            } else {
                now = System.currentTimeMillis();
            }

            // Adds this pause's length to the total that every later reading subtracts.
            this.pausedTotal += now - this.pauseTime;
            this.pauseTime = 0L;
            this.paused = false;
        }
    }
}
