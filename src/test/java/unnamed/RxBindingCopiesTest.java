package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.RatingBar;
import android.widget.SeekBar;

import androidx.test.core.app.ApplicationProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxBindingCopiesTest {

    @Test
    public void ratingValuesStartWithTheRatingAndFollowChanges() {
        RatingBar bar = new RatingBar(ApplicationProvider.getApplicationContext());
        bar.setRating(1f);
        TestObserver<Float> observer = RxRatingBar.ratingValues(bar).test();
        bar.setRating(3f);
        observer.assertValues(1f, 3f);

        observer.dispose();
        bar.setRating(4f);
        observer.assertValueCount(2);
    }

    @Test
    public void seekBarProgressByUserSkipsProgressSetInCode() {
        SeekBar bar = new SeekBar(ApplicationProvider.getApplicationContext());
        bar.setMax(10);
        TestObserver<Integer> observer = SeekBarRxBinding.progressChangesByUser(bar).test();
        bar.setProgress(5);
        observer.assertValues(0);
        assertEquals(1, observer.valueCount());
    }
}
