/*
 * Routes a launch link string through a fixed chain of ActionHandler objects, built once when the
 * class loads. The static block creates each handler and links it to the one after it with
 * setNext, starting from a NoOpPolicy head and ending with an ExternalUrlInterceptor. launch hands
 * the context and link to the head's doLaunch and returns its boolean, so every call goes through
 * the same static chain.
 */
package unnamed;

import android.content.Context;

public class DeepLinkRouter {
    /**
     * Head of the chain and the only handler launch calls directly; it exists before the static
     * block runs, because static field initializers and static blocks execute in source order.
     */
    private static ActionHandler head = new NoOpPolicy();

    // Builds the chain of link handlers, each one passing on to the next
    static {
        ActionHandler adJsonUrlHandler = new AdJsonUrlHandler();
        // The order of these setNext calls fixes each handler's position in the chain, so adding
        // or moving a handler means relinking its neighbours here.
        head.setNext(adJsonUrlHandler);
        ActionHandler secondLinkHandler = new SecondLinkHandler();
        adJsonUrlHandler.setNext(secondLinkHandler);
        ActionHandler withdrawActionHandler = new WithdrawActionHandler();
        secondLinkHandler.setNext(withdrawActionHandler);
        ActionHandler adJumpHandler = new AdJumpHandler();
        withdrawActionHandler.setNext(adJumpHandler);
        ActionHandler activityRouteHandler = new ActivityRouteHandler();
        adJumpHandler.setNext(activityRouteHandler);
        ActionHandler signFuliDeepLinkHandler = new SignFuliDeepLinkHandler();
        activityRouteHandler.setNext(signFuliDeepLinkHandler);
        ActionHandler seventhLinkHandler = new SeventhLinkHandler();
        signFuliDeepLinkHandler.setNext(seventhLinkHandler);
        ActionHandler eighthLinkHandler = new EighthLinkHandler();
        seventhLinkHandler.setNext(eighthLinkHandler);
        ActionHandler generalDialogHandler = new GeneralDialogHandler();
        eighthLinkHandler.setNext(generalDialogHandler);
        ActionHandler webPageIntentHandler = new WebPageIntentHandler();
        generalDialogHandler.setNext(webPageIntentHandler);
        ActionHandler defaultAdChecker = new DefaultAdChecker();
        webPageIntentHandler.setNext(defaultAdChecker);
        ActionHandler twelfthLinkHandler = new TwelfthLinkHandler();
        defaultAdChecker.setNext(twelfthLinkHandler);
        ActionHandler wheelLinkHandler = new WheelLinkHandler();
        twelfthLinkHandler.setNext(wheelLinkHandler);
        ActionHandler appDownloadUrlHandler = new AppDownloadUrlHandler();
        wheelLinkHandler.setNext(appDownloadUrlHandler);
        ActionHandler newUserDialogHandler = new NewUserDialogHandler();
        appDownloadUrlHandler.setNext(newUserDialogHandler);
        ActionHandler sixteenthLinkHandler = new SixteenthLinkHandler();
        newUserDialogHandler.setNext(sixteenthLinkHandler);
        ActionHandler extraLinkHandler = new ExtraLinkHandler();
        sixteenthLinkHandler.setNext(extraLinkHandler);
        ActionHandler eighteenthLinkHandler = new EighteenthLinkHandler();
        extraLinkHandler.setNext(eighteenthLinkHandler);
        // No setNext follows, so ExternalUrlInterceptor is the tail of the chain.
        eighteenthLinkHandler.setNext(new ExternalUrlInterceptor());
    }

    public static boolean launch(Context context, String launchDeepLink) {
        return head.doLaunch(context, launchDeepLink);
    }

}
