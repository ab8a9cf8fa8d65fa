/*
 * Network controller whose function name and request path both come from StringDecoder;
 * requestAward posts with the controller's tag, Award.class and the caller's Optional<Award>
 * consumer.
 */
package unnamed;

import android.content.Context;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.obraren.sceneadsdk.adcore.web.net.Award;
import com.obraren.sceneadsdk.base.net.BaseNetController;

public class AwardController extends BaseNetController {

    public AwardController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestAward(Consumer<Optional<Award>> consumer) {
        post(getTag(), StringDecoder.decode(""), Award.class, null, consumer);
    }
}
