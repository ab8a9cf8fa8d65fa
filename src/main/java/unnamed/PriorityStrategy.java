package unnamed;

/** One priority level of a position's waterfall: the first loader by order that loads wins. */
public class PriorityStrategy extends StratifyPriorityLoader {

    public PriorityStrategy(AdWorkerConfig config) {
        super(config);
    }
}
