package com.lorrevel.remay.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.model.response.NoteModel;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app logged in as the seeded account (member 1) and opens this area's screens. */
abstract class HomeBase extends BackendTest {

    protected Activity main;

    /** Splash with a stored login, then the main screen once it knows the member id. */
    protected Activity startMain() {
        main = startLoggedIn();
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the splash's start of the main screen is on this list too
        }
        return main;
    }

    /** Starts the screen as the app does, with the int extras given as name, value pairs. */
    protected static <A extends Activity> A open(Class<A> type, Object... extras) {
        Intent intent = new Intent(context(), type);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The titles of the notes a note grid (AttentionAdapter) holds, in order. */
    protected static List<String> titles(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        for (NoteModel note : ((AttentionAdapter) grid.getAdapter()).getData()) out.add(note.title);
        return out;
    }

    /** Sends a request through the app's net managers and returns its answer (null on failure). */
    @SuppressWarnings("unchecked")
    protected static <T extends BaseResponse> T answer(Consumer<CallBack<T>> request) {
        Object[] box = new Object[2];
        request.accept(new CallBack<T>(context()) {
            @Override
            protected void onSuccess(T result) {
                box[0] = result;
                box[1] = true;
            }

            @Override
            protected void onFailure(int code) {
                box[1] = true;
            }
        });
        waitFor(() -> box[1] != null);
        return (T) box[0];
    }

    /** The row of the list at the adapter position, laid out on a tall screen so every row exists. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the activity of the intent, as the system does for startActivity(ForResult). */
    protected static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result of the finished activity, started by the intent, back to its caller. */
    protected static void returnResult(Activity caller, Intent started, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
