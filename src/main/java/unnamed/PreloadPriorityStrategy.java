package unnamed;

/** One priority level of a position's waterfall, loaded ahead of a show (preload): the first loader by order that loads wins. */
public class PreloadPriorityStrategy extends StratifyPriorityLoader {

    public PreloadPriorityStrategy(AdWorkerConfig config) {
        super(config);
    }
}
