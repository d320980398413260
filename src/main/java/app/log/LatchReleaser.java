/*
 * Runnable that counts down its CountDownLatch once each time it runs.
 */
package app.log;

import java.util.concurrent.CountDownLatch;

public class LatchReleaser implements Runnable {
  public final CountDownLatch latch;

  public LatchReleaser(CountDownLatch latch) {
    this.latch = latch;
  }

  @Override
  public void run() {
    latch.countDown();
  }
}
