/*
 * Coordinates an ad load in which this object's own chain of loaders, starting at loaderHead,
 * competes against an optional bidding group, and reports one winner to the listener. startLoading
 * starts the group and every loader, then posts a timeout on mainHandler. Each loader callback
 * goes through handleLoaderResult, which records successes and calls scheduleDispatch once all
 * loaders settle. The group reports back through update and onGroupUpdated, which set topLoader
 * and isGroupReady. processBiddingResult runs on the UI thread: it compares eCPMs, sends win and
 * loss notices, and fires onAdLoaded or onAdFailed; an S2S winner that has not loaded yet is
 * loaded under its own timeout.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 优选结构加载器：合并优选与组合竞价策略
 */
public abstract class StratifyBestLoader extends StratifyResult implements Observer {


    /**
     * Started by startLoading and destroyed together with this object; when it is null,
     * startLoading treats bidding as failed.
     */
    public StratifyPriorityLoader biddingGroup;
    /**
     * Taken from the event source in onGroupUpdated; when it is set, uploadUnitRequest also waits
     * for this group to report all loaded.
     */
    public  StratifyPriorityLoader parentGroup;
    /**
     * Becomes true once the group's outcome is known, or at once if there is no group; until then
     * processBiddingResult compares against the group's in-progress best choice.
     */
    public boolean isGroupReady;

    /**
     * Gates getResultLoader and getBiddingResultLoader, which return null while this is false.
     */
    public boolean hasSucceedResult;

    /**
     * Once set, handleLoaderResult drops later loader callbacks, except those for the waiting S2S
     * loader, and processBiddingResult stops waiting for all loaders.
     */
    public boolean isLoadTimeout;//是否加载超时
    public boolean isBidFailed;//竞价组是否没有可用结果
    public boolean isBidTimeoutFired;//是否竞价超时

    /**
     * The group's result loader, read in onGroupUpdated; a null value there sets isBidFailed.
     */
    public AdLoader topLoader;
    // S2S 竞价胜出的广告源已处理完（加载失败或超时）
    private boolean isLoadFinished;
    // 是否有 S2S 竞价胜出
    private boolean hasBiddingS2sWin;
    // 等待加载结果的 S2S 竞价胜出者
    private AdLoader waitingLoader;

    /**
     * Set after onAdLoaded is delivered, and also when a deferred S2S load starts;
     * processBiddingResult returns early while it is set, and handleBiddingFailure clears it so a
     * re-dispatch can choose again.
     */
    private boolean isResultNotified;// 标记优选组内是否已经回调了结果
    /**
     * Makes notifyBiddingLoss send its notices and update the load state at most once.
     */
    private boolean isLossNotified = false;

    /**
     * Both timeouts are posted here; removeCallbacksAndMessages(null) cancels whichever one is
     * pending, together with anything else posted on this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StratifyBestLoader(AdWorkerConfig strategyParams) {
        super(strategyParams);
    }

    /**
     * Receives the final chosen loader and the group's top loader; called when a waiting S2S
     * winner loads, or from processBiddingResult when the chosen loader is in bidding or
     * multilevel mode.
     */
    public abstract void onBiddingResult(AdLoader best, AdLoader top);

    /**
     * 在主线程处理加载结果
     */
    public void scheduleDispatch() {
        // processBiddingResult is reached only through here, so its flag checks and listener calls
        // run on the UI thread.
        ThreadUtils.runInUIThread(
                this::processBiddingResult,
                false
        );
    }

    /**
     * 获取加载结果（考虑 S2S 竞价）
     */
    public AdLoader getBiddingResultLoader() {
        // Unlike getResultLoader, asks the chain for its succeeded loader with S2S taken into
        // account, so an S2S winner can be found before its ad has loaded.
        if (hasSucceedResult && loaderHead != null) {
            return loaderHead.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    /**
     * Must be set before startLoading; otherwise startLoading marks bidding as failed and the
     * ready flag as set.
     */
    public void setBiddingGroup(StratifyPriorityLoader biddingGroup) {
        this.biddingGroup = biddingGroup;
    }

    /**
     * 实现 Observer 接口，接收 StratifyPriorityLoader 的事件通知
     */
    @Override
    public void update(Observable observable, Object o) {
        // Events of any other type are ignored.
        if (o instanceof StratifyPriorityLoader.LoadEvent) {
            StratifyPriorityLoader.LoadEvent event = (StratifyPriorityLoader.LoadEvent) o;
            String message = event.message;
            // A per-loader event with the matching message rechecks the result and the
            // unit-request upload; a group-level event with the matching message records the
            // group's outcome instead.
            if (!event.groupResult && StringDecoder.decode("").equals(message)) {
                //通知主弟检查结果
                scheduleDispatch();
                //上报单元请求
                uploadUnitRequest();
            } else if (StringDecoder.decode("").equals(message)) {
                onGroupUpdated(event.source);
            }
        }
    }

    /**
     * Destroys the group as well and clears mainHandler, so neither timeout can fire after
     * destruction.
     */
    @Override
    public void destroy(){
        super.destroy();
        if (biddingGroup != null) {
            biddingGroup.destroy();
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns null until a success has been recorded through hasSucceedResult.
     */
    @Override
    public AdLoader getResultLoader() {
        if(hasSucceedResult && loaderHead != null){
            return loaderHead.getSucceedLoader();
        }
        return null;
    }

    /**
     * 开始加载：启动竞价组并加载组内所有广告源
     */
    @Override
    public void startLoading() {
        // The group starts before the own loaders, so its result can arrive while they are still
        // loading.
        if (this.biddingGroup != null) {
            // 启动竞价组加载
            this.biddingGroup.load();
        } else {
            // With no group there is nothing to wait for or compare against, so
            // processBiddingResult goes straight to the own loaders or reports failure.
            this.isBidFailed = true;
            this.isGroupReady = true;
        }

        // resetResult clears the success flag and dispatches, so a destroyed loader still gets one
        // dispatch and loads nothing.
        if(isDestroyed()) {
            this.resetResult();
            return;
        }

        for (AdLoader loader = loaderHead; loader != null; loader = loader.getNextLoader()) {
            LogUtils.logi(TAG,logPrefix+ StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getSource().getSourceType() + StringDecoder.decode(""),logThrowable);
            loader.load();
            // Adds the same unitRequestNum once per loader; with three loaders it is added three
            // times.
            this.getStatistics().addUnitRequestNum(this.unitRequestNum);
        }
        // One timeout covers all own loaders; handleLoaderResult cancels it once they are all
        // loaded or all failed.
        mainHandler.postDelayed(this::onLoadTimeout, timeoutMillis);
    }





    /**
     * 所有 loader 加载超时
     */
    private void onLoadTimeout() {
        this.isLoadTimeout = true;
        for (AdLoader l = loaderHead; l != null; l = l.getNextLoader()) {
            // Loaders with no result and no S2S price are flagged as timed out; an S2S loader that
            // already has a price stays ready and can still win.
            if (!l.mHasLoadResult && !l.biddingS2sGetPriceSucceed) l.isTimeOut = true;
        }
        LogUtils.logi(TAG,logPrefix+ StringDecoder.decode(""), logThrowable);
        // 超时时只要有已就绪的广告源就视为成功
        this.hasSucceedResult = hasAvailableLoader();
        // Dispatches whether or not anything is ready; processBiddingResult may then fall back to
        // topLoader or report failure.
        this.scheduleDispatch();
    }


    /**
     * 竞价超时
     */
    private void onBiddingTimeout() {
        // Posted after the deferred S2S load starts; once set, a late result from waitingLoader is
        // ignored.
        this.isBidTimeoutFired = true;
        if (waitingLoader != null) waitingLoader.isTimeOut = true;
        LogUtils.logi(TAG,logPrefix+ StringDecoder.decode(""), logThrowable);
        // Discards the waiting loader and re-dispatches with isLoadFinished set, so the next
        // choice skips the own loaders.
        handleBiddingFailure(waitingLoader);
    }

    /**
     * 优选 处理老大返回的结果
     * @param currentLoader
     */
    @Override
    public void onLoaderFailed(AdLoader currentLoader) {
        LogUtils.logi(TAG,logPrefix+ StringDecoder.decode("")+currentLoader.getIndex()+StringDecoder.decode("")+currentLoader.getPositionId()+StringDecoder.decode(""), logThrowable);
        // Failures go through the same path as successes, because a failure can complete the set
        // or leave another loader as the best one.
        handleLoaderResult(currentLoader);
        uploadUnitRequest();
    }

    /**
     * 重置
     */
    @Override
    public void resetResult() {
        // Dispatches with no success, so processBiddingResult falls back to topLoader or reports
        // failure.
        this.hasSucceedResult = false;
        this.scheduleDispatch();
    }


    @SuppressLint("DefaultLocale")
    @Override
    public void onLoaderSucceed(AdLoader loader) {
        LogUtils.logi(TAG,String.format(StringDecoder.decode(""),
                logPrefix,loader.getIndex(),loader.curADSourceEcpmPrice, loader.getPositionId(), loader.getSource().getSourceType()), logThrowable);
        // Records and compares the result first, then tries the unit-request upload, which depends
        // on the state just updated.
        this.handleLoaderResult(loader);
        this.uploadUnitRequest();
    }

    public void onLoaderDispatched(AdLoader loader) {
        // Marks the parent as having processed this loader before handling it; unlike the succeed
        // and fail callbacks, this path does not try the upload.
        loader.markParentHasProcess();
        this.handleLoaderResult(loader);
    }

    @Override
    public void uploadUnitRequest(){
        // With a parent group, both the bidding group and the parent must be finished before
        // anything is uploaded.
        if (this.parentGroup != null) {
            if (!isGroupReady) {
                //阶梯竞价的弟弟们没加载完
                return;
            }

            if (!parentGroup.isAllLoaded()) {
                //弟弟没加载完
                return;
            }
        } else {
            if (!isGroupReady) {
                //阶梯竞价的弟弟们没加载完
                return;
            }
        }

        // S2S 竞价胜出时，已回调了结果才上报
        if (this.hasBiddingS2sWin) {
            // If a result has already been delivered with a loader, the upload happens at once
            // without waiting for the other loaders.
            if (this.isResultNotified && getResultLoader() != null) {
                getStatistics().uploadAdUnitRequestEvent(this.unitRequestNum);
                return;
            }

            // An S2S winner that is still loading has not yet produced an outcome, so the upload
            // waits for handleBiddingFailure to set isLoadFinished.
            if (!isLoadFinished) {
                // 竞价后无法马上得出结果，需要耐心等待结果后上报
                return;
            }
        }

        // Otherwise the upload waits until every own loader has finished.
        if (!isAllLoaded()) {
            return;
        }
        getStatistics().uploadAdUnitRequestEvent(this.unitRequestNum);
    }






    /**
     * 判断广告源是否已就绪（加载成功，或 S2S 竞价已出价）
     * @param loader
     * @return
     */
    public boolean isLoaderReady(AdLoader loader) {
        // An S2S loader with a price and no load or failure callback counts as ready before it
        // loads; any other loader needs a load result that succeeded.
        if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
            if (loader.biddingS2sGetPriceSucceed && !loader.hasCallBackADLoadORADFailed) return true;
        }

        if(!loader.mHasLoadResult){
            return false;
        }

        return loader.loadSucceed;
    }

    /**
     * 判断所有广告源是否都加载失败
     * @return
     */
    public boolean isAllLoadersFailed() {
        // An S2S loader counts as failed only after it got a price and then loaded no ad; other
        // loaders need a result that did not succeed. An empty chain returns true.
        for (AdLoader loader = loaderHead; loader != null; loader = loader.getNextLoader()) {
            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                // 兼容竞价S2S过程返回
                if (!(loader.biddingS2sGetPriceSucceed && loader.biddingS2sHadLoadGetNoAD)) return false;
            } else {
                if (!loader.mHasLoadResult) {
                    return false;
                }
                if (loader.loadSucceed) {
                    return false;
                }
            }


        }
        return true;
    }


    /**
     * 主弟处理结果
     * @param loader
     */
    public void handleLoaderResult(AdLoader loader){

        if (isDestroyed()) {
            return;
        }

        // 兼容异步竞价S2S场景
        if (waitingLoader != null && loader == waitingLoader) {
            if (isBidTimeoutFired) {
                // 超时后再来调用
                LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""), logThrowable);
                return;
            }
            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                // Cancels onBiddingTimeout, since the waiting loader has now answered.
                mainHandler.removeCallbacksAndMessages(null);
                // The deferred load succeeded, so the listener is told here and
                // processBiddingResult is not run again.
                if (loader.loadSucceed) {
                    recordSucceed(loader);

                    if (adWorker != null){
                        AdLoader succeedLoader = this.getResultLoader();
                        if (succeedLoader != null) {
                            adWorker.appendDebugMessage(StringDecoder.decode("") + succeedLoader.getSource().getSourceType());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + succeedLoader.getPriorityS());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + succeedLoader.getWeightL());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + adWorker.isCacheMode());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + succeedLoader.getPositionId());
                        }
                    }
                    this.onBiddingResult(loader, topLoader);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                    // Blocks later dispatches from reporting a second result.
                    isResultNotified = true;
                    return;
                } else {
                    LogUtils.logi(TAG,logPrefix+StringDecoder.decode("") + waitingLoader.getPositionId());
                    LogUtils.logi(TAG,logPrefix+StringDecoder.decode("") + waitingLoader.getPositionId(), logThrowable);
                    // After the discard and re-dispatch, control falls through to the general
                    // checks below with the same loader.
                    handleBiddingFailure(waitingLoader);
                }
            }
        }

        // After the overall timeout, processBiddingResult has already chosen, so late results are
        // dropped.
        if (isLoadTimeout) {
            // 超时后再来调用
            LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""), logThrowable);
            return;
        }

        // When a loader becomes ready, the highest-eCPM ready loader is marked and announced
        // again; notifyLoaderChosen can therefore run several times before the final dispatch.
        if(isLoaderReady(loader)) {
            if (loader.loadSucceed) {
                recordSucceed(loader);
            }

            AdLoader succeedLoader = findHighestEcpmLoader();
            if(succeedLoader != null){
                //找到了加载结果成功的老大
                LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""),logThrowable);
                markLoaderResult(succeedLoader, false);
                notifyLoaderChosen(succeedLoader);
            }
            // Dispatching is deferred until every own loader is finished; until then only the
            // timeout can force a choice.
            if (this.isAllLoaded()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (succeedLoader != null) {
                    this.hasSucceedResult = true;
                    LogUtils.logi(TAG,logPrefix+ succeedLoader.getPositionId() + StringDecoder.decode("") + succeedLoader.getSource().getSourceType(), logThrowable);
                }
                this.scheduleDispatch();
            } else {
                LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""), logThrowable);
            }
        } else if(this.isAllLoaded() && this.hasAvailableLoader()){
            mainHandler.removeCallbacksAndMessages(null);
            //有可用加载器则认为成功
            this.hasSucceedResult = true;
            this.scheduleDispatch();
        } else if(this.isAllLoadersFailed()) {
            mainHandler.removeCallbacksAndMessages(null);
            LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""), logThrowable);
            this.updateLoadState(true);
            this.resetResult();
        }
    }



    /**
     * 处理竞价结果
     */
    private void processBiddingResult() {
        if (isResultNotified) {
            return;
        }

        // Proceeds only after a timeout has fired or every own loader is finished.
        if (!isLoadTimeout && !isBidTimeoutFired && !isAllLoaded()) {
            LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""), logThrowable);
            return;
        }

        LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""));

        // 找出当前的 ECPM 最高的广告
        AdLoader groupLoader = null;
        // After a failed S2S winner, isLoadFinished skips the own loaders, so the choice falls to
        // topLoader or to failure.
        AdLoader succeedLoader = isLoadFinished ? null : findHighestEcpmLoader();
        if (succeedLoader == null) {
            LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""));
        } else {
            LogUtils.logi(TAG,logPrefix+StringDecoder.decode("") + succeedLoader.getPositionId() + StringDecoder.decode("") + succeedLoader.getEcpmByProperty());
        }
        // 是否已与竞价组的结果比较并选定
        boolean isProcessed = false;

        // While the group is still bidding, the own best is compared with the group's current best
        // choice and the choice after it.
        if (!this.isGroupReady) {
            //如果 组合竞价 还没成功返回结果
            LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""), logThrowable);
            if (succeedLoader != null && this.biddingGroup != null) {
                AdLoader best, next;
                double bid1, bid2;
                StratifyPriorityLoader.BestChoice bestChoice = biddingGroup.getBestChoice();
                best = bestChoice.best;
                next = bestChoice.next;

                bid1 = succeedLoader.getEcpm();

                if (best != null) {
                    bid2 = best.getEcpm();
                    LogUtils.logi(TAG,logPrefix+StringDecoder.decode("") + best.getPositionId() + StringDecoder.decode("") + bid2);
                    // Example: with an own eCPM of 10, a group best of 8 makes groupLoader the
                    // best choice; a best of 12 with a next of 9 makes groupLoader the next
                    // choice; 12 and 11 decides nothing; 12 with no next is processed with
                    // groupLoader left null.
                    if (bid1 >= bid2) {
                        LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""));
                        groupLoader = best;
                        isProcessed = true;
                    } else if (next == null) {
                        LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""));
                        isProcessed = true;
                    } else {
                        bid2 = next.getEcpm();
                        LogUtils.logi(TAG,logPrefix+StringDecoder.decode("") + next.getPositionId() + StringDecoder.decode("") + bid2);
                        if (bid1 >= bid2) {
                            LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""));
                            groupLoader = next;
                            isProcessed = true;
                        }
                    }
                }
            }
            // Returns without a result; a later group update or loader callback dispatches again.
            if (!isProcessed) {
                return;
            }
        }

        if (succeedLoader != null) {
            LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""), logThrowable);
            // The own best wins outright when the comparison above settled it, when bidding
            // failed, or when the group gave no top loader.
            if (isProcessed || isBidFailed || this.topLoader == null) {
                LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""), logThrowable);
                AdLoader maxLoader = findRunnerUpLoader(succeedLoader);
                // Second price: the runner-up is passed unless groupLoader has loaded and its eCPM
                // is strictly above the runner-up's. With a runner-up at 7, a loaded group loader
                // at 9 is passed; at 7 the runner-up is passed.
                succeedLoader.biddingECPMWin(
                        groupLoader == null || !groupLoader.mHasLoadResult
                                || maxLoader != null && !(groupLoader.getEcpmByProperty() > maxLoader.getEcpmByProperty())
                                ? maxLoader
                                : groupLoader
                );
                // 竞价胜出
                if (succeedLoader.isBiddingMode() && succeedLoader.isBiddingModeS2s()) {
                    // Recorded so that the deferred-load step below and uploadUnitRequest wait for
                    // the winner's real load.
                    hasBiddingS2sWin = true;
                }

                this.notifyLoaderChosen(succeedLoader);

            } else {
                LogUtils.logi(TAG,logPrefix+StringDecoder.decode("") + succeedLoader.getEcpmByProperty() + StringDecoder.decode("") + topLoader.getEcpmByProperty(), logThrowable);
                // A tie goes to the own loader; the price passed is the runner-up when it is above
                // topLoader, and topLoader otherwise.
                if (succeedLoader.getEcpmByProperty() >= topLoader.getEcpmByProperty()) {
                    LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""), logThrowable);
                    AdLoader maxLoader = findRunnerUpLoader(succeedLoader);

                    if (maxLoader != null && maxLoader.getEcpmByProperty() > topLoader.getEcpmByProperty()) {
                        succeedLoader.biddingECPMWin(maxLoader);
                    } else {
                        succeedLoader.biddingECPMWin(topLoader);
                    }
                    // 竞价胜出
                    if (succeedLoader.isBiddingMode() && succeedLoader.isBiddingModeS2s()) {
                        hasBiddingS2sWin = true;
                    }

                    this.notifyLoaderChosen(succeedLoader);

                } else {
                    LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""), logThrowable);
                    // The group's top loader wins; it is marked in its own parent group before
                    // being announced.
                    hasSucceedResult = true;
                    if(topLoader != null){
                        StratifyResult parent = topLoader.getParentAdLoaderStratifyGroup();
                        if(parent != null){
                            parent.markLoaderResult(topLoader, false);
                        }
                    }


                    this.notifyLoaderChosen(topLoader);

                }
            }
        } else {
            LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""), logThrowable);
            // Neither side has anything, so failure is reported on the UI thread and the upload is
            // attempted.
            if(this.isBidFailed){
                LogUtils.logi(TAG,logPrefix+StringDecoder.decode("") + logEnd, logThrowable);
                ThreadUtils.runInUIThread(this::reportAdFailed);
                uploadUnitRequest();
                //组内竞价失败，触发onAdFailed
                return;
            }
            LogUtils.logi(TAG,logPrefix+StringDecoder.decode("") + logEnd, logThrowable);

            // With no own loader available, the group's top loader is used as the result.
            hasSucceedResult = true;
            if(topLoader != null){
                StratifyResult parent = topLoader.getParentAdLoaderStratifyGroup();
                if(parent != null){
                    parent.markLoaderResult(topLoader, false);
                }
            }


            this.notifyLoaderChosen(topLoader);
        }

        // Loss notices go out once, after the winner is known.
        this.notifyBiddingLoss();

        // An S2S winner that won on price but has not loaded is started here instead of being
        // reported.
        if (hasBiddingS2sWin) {
            succeedLoader = getBiddingResultLoader();
            if (succeedLoader instanceof AdLoaderBase && succeedLoader.isBiddingMode() && succeedLoader.isBiddingModeS2s()) {
                if (!succeedLoader.loadSucceed) {
                    // S2S 竞价胜出但还未加载，等待其加载结果
                    waitingLoader = succeedLoader;
                    ((AdLoaderBase) waitingLoader).startLoad();
                    // The listener has not been called yet: handleLoaderResult fires onAdLoaded if
                    // the load succeeds, while a failure or onBiddingTimeout goes to
                    // handleBiddingFailure, which clears this flag.
                    this.isResultNotified = true;
                    mainHandler.postDelayed(this::onBiddingTimeout,timeoutMillis);
                    return;
                }
            }
        }

        // Re-read after the choice above, so the debug lines and callback use the recorded
        // success.
        succeedLoader = getResultLoader();
        if (adWorker != null && succeedLoader != null) {
            adWorker.appendDebugMessage(StringDecoder.decode("") + succeedLoader.getSource().getSourceType());
            adWorker.appendDebugMessage(StringDecoder.decode("") + succeedLoader.getPriorityS());
            adWorker.appendDebugMessage(StringDecoder.decode("") + succeedLoader.getWeightL());
            adWorker.appendDebugMessage(StringDecoder.decode("") + adWorker.isCacheMode());
            adWorker.appendDebugMessage(StringDecoder.decode("") + succeedLoader.getPositionId());
        }

        // The bidding hook runs only for loaders in bidding or multilevel mode; other winners go
        // straight to onAdLoaded.
        if (succeedLoader != null && (succeedLoader.isBiddingMode() || succeedLoader.isMultilevelMode())) {
            this.onBiddingResult(succeedLoader, topLoader);
        }

        this.uploadUnitRequest();

        if (adListener != null) {
            adListener.onAdLoaded();
        }

        // Set last, so any later dispatch returns at the top.
        isResultNotified = true;
    }

    /**
     * Runs through ThreadUtils.runInUIThread, so the failure callback reaches the listener on the
     * UI thread.
     */
    private void reportAdFailed() {
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode(""));
        }

        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * The success flags are cleared and isLoadFinished is set, so the next dispatch ignores the
     * own loaders and falls back to the group or to failure.
     */
    private void handleBiddingFailure(AdLoader loser) {
        if (loser != null) {
            discardLoader(loser);
        }
        isResultNotified = false;
        this.hasSucceedResult = false;

        isLoadFinished = true;
        this.scheduleDispatch();
    }

    /**
     * S2S loaders get a loss notice whatever their state; other bidding loaders only after loading
     * successfully; loaders not in bidding mode get none.
     */
    private void notifyBiddingLoss() {
        if (isLossNotified) {
            return;
        }
        LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""));
        if(this.loaderHead == null){
            return;
        }
        AdLoader succeed = getBiddingResultLoader();
        if(succeed == null){
            return;
        }

        for(AdLoader child = loaderHead; child != null; child = child.getNextLoader()){
            if(child == succeed){
                // 胜出者不通知竞价失败
                continue;
            }
            if (child.isBiddingMode()) {
                if (child.isBiddingModeS2s()) {
                    // S2S 竞价源直接通知
                    child.biddingECPMLoss(succeed);
                } else if (child.mHasLoadResult && child.loadSucceed) {
                    child.biddingECPMLoss(succeed);
                }
            }
        }

        // Sets the load state to success and announces the winner again after the loss notices.
        this.updateLoadState(false);
        this.notifyLoaderChosen(succeed);
        LogUtils.logi(TAG,logPrefix+StringDecoder.decode(""));
        isLossNotified = true;
    }

    /**
     * A null source counts as no group; otherwise a null result loader from the group also marks
     * bidding as failed.
     */
    private void onGroupUpdated(StratifyPriorityLoader groupSource) {
        this.parentGroup = groupSource;
        this.isGroupReady = true;
        if (groupSource == null) {
            // 没有竞价组，视为竞价失败
            this.isBidFailed = true;
        } else {
            this.topLoader = groupSource.getResultLoader();
            this.isBidFailed = topLoader == null;
        }

        // Dispatching waits for the own loaders as well; if they are still loading, their
        // completion dispatches later.
        if (isAllLoaded()) {
            this.scheduleDispatch();
        } else {
            LogUtils.logi(TAG,logPrefix + StringDecoder.decode(""), logThrowable);
        }
    }

    /**
     * 从已就绪的广告源里找出 ecpm 最高的那个
     * @return
     */
    private AdLoader findHighestEcpmLoader() {
        // Loaders without a price are skipped, and on a tie the earlier loader in the chain is
        // kept: with prices 5, 8 and 8, the second one wins.
        AdLoader child = loaderHead;
        AdLoader max = null;

        if (child == null) {
            return max;
        }

        for (; child != null; child = child.getNextLoader()) {

            if(isLoaderReady(child)){
                //找ecpm最高，
                if(max == null && child.curADSourceEcpmPrice != null || (child.curADSourceEcpmPrice != null && child.curADSourceEcpmPrice > max.curADSourceEcpmPrice)){
                    max = child;
                }
            }
        }
        return max;
    }

    /**
     * 是否存在已就绪的广告源
     * @return
     */
    private boolean hasAvailableLoader() {
        // Uses the same readiness and price rules as findHighestEcpmLoader.
        return findHighestEcpmLoader() != null;
    }

    /**
     * 排除指定的广告源，找出其余 S2S 竞价已出价或加载成功的广告源中 ecpm 最高的那个
     * @param exclude
     * @return
     */
    private AdLoader findRunnerUpLoader(AdLoader exclude) {
        // S2S loaders are compared on price even without a load result, and successfully loaded
        // loaders are compared too; the excluded loader is never picked.
        AdLoader child = loaderHead;
        AdLoader max = null;

        if (child == null) {
            return max;
        }

        for (; child != null; child = child.getNextLoader()) {
            if (child == exclude) {
                continue;
            }

            if (child.isBiddingMode() && child.isBiddingModeS2s()) {
                // 兼容实时二次出价的场景
                if (max == null && child.curADSourceEcpmPrice != null) max = child;
                if (child.curADSourceEcpmPrice != null && child.curADSourceEcpmPrice > max.curADSourceEcpmPrice) max = child;
            }

            if(!child.mHasLoadResult){
                continue;
            }

            if(child.loadSucceed){
                //找ecpm最高，
                if(max == null && child.curADSourceEcpmPrice != null || (child.curADSourceEcpmPrice != null && child.curADSourceEcpmPrice > max.curADSourceEcpmPrice)){
                    max = child;
                }
            }
        }
        return max;
    }



}
