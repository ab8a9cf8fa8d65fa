/*
 * Base for a future whose result is combined from a collection of input futures. initAggregator
 * stores a FutureAggregator and attaches listeners to the inputs. When every input must succeed,
 * each input is processed as it completes; otherwise values are read in one pass once all inputs
 * are done. A countdown of remaining inputs, started at the input count, calls finishAggregation
 * when it reaches zero, and input failures are logged so that each cause chain appears once. On
 * completion the aggregator is dropped, and if this future was cancelled the inputs are cancelled
 * too.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.errorprone.annotations.ForOverride;
import com.google.errorprone.annotations.OverridingMethodsMustInvokeSuper;

import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

@GwtCompatible
public abstract class FutureCombiner<InputT, OutputT>
    extends AbstractFuture.OooOOO<OutputT> {
  /**
   * Shared by all instances; the inner aggregator reaches it through getLogger.
   */
  private static final Logger logger = Logger.getLogger(FutureCombiner.class.getName());
  /**
   * Null before initAggregator, after completion, and after an input was found cancelled; readers
   * copy it to a local before use.
   */
  private FutureAggregator aggregator;



  public static Logger getLogger() {
    return logger;
  }

  public static boolean addCauseChainOnce(Set<Throwable> seenExceptions,
      Throwable t) {
    return addCauseChain(seenExceptions, t);
  }

  /**
   * Walks t and its causes, adding each one to the set. It returns false at the first cause
   * already present and true when the chain ends. Example: A is caused by B and B is already in
   * the set, so A is added and the result is false.
   */
  private static boolean addCauseChain(Set<Throwable> seenExceptions,
      Throwable t) {
    Throwable cause = t;
    while (true) {
      if (cause == null) {
        return true;
      }
      boolean firstTimeSeen = seenExceptions.add(cause);
      if (!firstTimeSeen) {
        return false;
      }
      cause = cause.getCause();
    }
  }

  @Override
  public final void OooOOOo() {
    super.OooOOOo();

    // Works on a local copy because the field is cleared just below.
    FutureAggregator localFutureAggregator = aggregator;
    if (localFutureAggregator != null) {
      // Let go of very temporary resources first.
      this.aggregator = null;

      ImmutableCollection<? extends Future<?>> futuresToBeCancelled = localFutureAggregator.inputFutures;

      // The result of Oooo00O decides both whether afterCompletion runs and whether inputs are
      // cancelled with interruption.
      boolean wasInterrupted = Oooo00O();
      if (wasInterrupted) {
        localFutureAggregator.afterCompletion();
      }

      // The non-short-circuit & evaluates both sides; inputs are cancelled only when this future
      // is cancelled and the inputs have not been released.
      if (isCancelled() & futuresToBeCancelled != null) {
        for (Future<?> future : futuresToBeCancelled) {
          future.cancel(wasInterrupted);
        }
      }
    }
  }

  @Override
  public String OooOoO() {
    // Describes the pending inputs; returns null once the aggregator or its inputs are gone.
    FutureAggregator aggregate = aggregator;
    if (aggregate != null) {
      ImmutableCollection<? extends Future<?>> inputFutures = aggregate.inputFutures;
      if (inputFutures != null) {
        return "futures=[" + inputFutures + "]";
      }
    }
    return null;
  }

  /**
   * Stores the aggregator and starts listening to its input futures.
   */
  public final void initAggregator(FutureAggregator aggregateHolder) {
    this.aggregator = aggregateHolder;

    // If the input collection is empty, aggregation finishes inside this call.
    aggregateHolder.addInputListeners();
  }

  public abstract class FutureAggregator extends SeenExceptionTracker
      implements Runnable {
    /**
     * Not final, because releaseInputs sets it to null.
     */
    private ImmutableCollection<? extends ListenableFuture<? extends InputT>> inputFutures;
    private final boolean allMustSucceed;
    private final boolean collectsValues;

    public FutureAggregator(
        ImmutableCollection<? extends ListenableFuture<? extends InputT>> inputFutures,
        boolean allMustSucceed, boolean collectsValues) {
      // The remaining count starts at the number of inputs and drops by one for each completed
      // input.
      super(inputFutures.size());
      this.inputFutures = Preconditions.checkNotNull(inputFutures);
      this.allMustSucceed = allMustSucceed;
      this.collectsValues = collectsValues;
    }

    public void afterCompletion(){}

    private void onInputCompleted() {
      int newRemaining = decrementAndGetCount();
      // If an input were counted twice, the count would go negative, and this check turns that
      // into an IllegalStateException.
      Preconditions.checkState(newRemaining >= 0, "Less than 0 remaining futures");
      if (newRemaining == 0) {
        collectValuesAndFinish();
      }
    }

    private void handleInputFailure(Throwable inputException) {
      Preconditions.checkNotNull(inputException);

      boolean previouslyFailed =false;

      boolean shouldLog =true ;
      // When all inputs must succeed, the failure goes to OooOooO. A false result records the
      // cause chain, so only causes not seen before are logged; a true result releases the inputs
      // instead.
      if (allMustSucceed) {
        previouslyFailed = FutureCombiner.this.OooOooO(inputException);
        if (!previouslyFailed) {
          // Log only causes that were not seen before.
          Set<Throwable> seenExceptionsLocal = getOrCreateSeenExceptions();
          shouldLog = addCauseChainOnce(seenExceptionsLocal, inputException);
        } else {
          releaseInputs();
        }
      }


      // Errors are logged at SEVERE in every mode. Other exceptions are logged only when all must
      // succeed, OooOooO returned false and the chain held a new cause.
      if ((inputException instanceof Error)) {
        // Errors from inputs are always logged.

        String message = "Input Future failed with Error";

        FutureCombiner.getLogger().log(Level.SEVERE, message, inputException);
      } else if (!previouslyFailed && allMustSucceed && shouldLog ) {
        String message =
            "Got more than one input Future failure."
            + " Logging failures after the first";

        FutureCombiner.getLogger().log(Level.SEVERE, message, inputException);
      }

    }

    private void addInputListeners() {
      // With no inputs, aggregation finishes at once, because no listener would ever count down.
      if (inputFutures.isEmpty()) {
        finishAggregation();
        return;
      }

      if (allMustSucceed) {
        int index = 0;

        // Each listener handles its own input, then counts it as completed.
        for (final ListenableFuture<? extends InputT> inputFuture : inputFutures) {
          // The captured index follows the iteration order of inputFutures, and handleInputValue
          // receives it.
          final int i = index;
          inputFuture.addListener(new Runnable() {
            @Override
            public void run() {
              try {
                processInputFuture(i,inputFuture);
              } finally {
                // Inside finally, so the count drops even when processing throws, and the last
                // input still triggers the finish.
                onInputCompleted();
              }
            }
          }, MoreExecutors.directExecutor());
          index++;
        }
      } else {
        // Values are collected once every input is done.

        for (ListenableFuture<? extends InputT> listenable : inputFutures) {
          // The aggregator itself is the listener: run only counts down, and values are read later
          // in collectValuesAndFinish.
          listenable.addListener(this, MoreExecutors.directExecutor());
        }

      }
    }

    private void processInputFuture(int index, Future<? extends InputT> inputFuture) {
      // Unless all must succeed, this combiner must not already be done, except when it has been
      // cancelled.
      Preconditions.checkState(allMustSucceed || !FutureCombiner.this.isDone() || FutureCombiner.this.isCancelled(),
          "Future was done before all dependencies completed");

      try {
        Preconditions.checkState(inputFuture.isDone(),
            "Tried to set value from future which is not done");
        if (allMustSucceed) {
          // A cancelled input drops the aggregator and cancels this future without interrupting
          // it.
          if (inputFuture.isCancelled()) {
            aggregator = null;
            FutureCombiner.this.cancel(false);
          } else {
            InputT result = Futures.getDone(inputFuture);
            if (collectsValues) {
              handleInputValue(allMustSucceed, index,result);
            }
          }
        } else {
          // Cancelled inputs are skipped and contribute no value.
          if (collectsValues && !inputFuture.isCancelled()) {
            handleInputValue(allMustSucceed,index,Futures.getDone(inputFuture));
          }
        }

      } catch (ExecutionException e) {
        // An input's own failure is unwrapped to its cause; other throwables, including failed
        // state checks, are passed on unchanged.
        handleInputFailure(e.getCause());
      } catch (Throwable t) {
        handleInputFailure(t);
      }
    }

    private void collectValuesAndFinish() {
      // Only the collect-at-end mode reads values here, because the other mode already read them
      // in its listeners. Example: three inputs are processed with indexes 0, 1 and 2 in iteration
      // order.
      if (collectsValues & !allMustSucceed) {

        int i = 0;
        for (ListenableFuture<? extends InputT> future : inputFutures) {
          int index  = i ++;
          processInputFuture(index, future);
        }
      }
      finishAggregation();
    }

    @Override
    public final void initSeenExceptions(Set<Throwable> localSeenExceptions) {
      // Seeds the set with the cause chain of OooO0OO unless this future was cancelled.
      if (!FutureCombiner.this.isCancelled()) {
        addCauseChainOnce(localSeenExceptions, FutureCombiner.this.OooO0OO());
      }
    }

    /**
     * Clears the {@link #inputFutures} field.
     */
    @OverridingMethodsMustInvokeSuper
    @ForOverride
    public void releaseInputs() {

      this.inputFutures = null;
    }

    // Listener for the inputs when not all of them must succeed.
    @Override
    public final void run() {
      onInputCompleted();
    }

    /**
     * Called once all inputs have completed, or at once if there are none.
     */
    public abstract void finishAggregation();

    /**
     * Receives the value of the input future at the given index.
     *
     * @param index The index of the input Future, in the order given to FutureAggregator's
     *              constructor.
     */
    public abstract void handleInputValue(boolean allMustSucceed, int index, InputT inputValue);
  }
}
