package com.lorrevel.remay.ui.home;

import android.app.Activity;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.LabelListRequest;
import com.lorrevel.remay.net.model.response.LabelListResponse;
import com.lorrevel.remay.net.model.response.LabelModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A label's page: its follow button in the toolbar. Its notes are in DiscoveryTest. */
@RunWith(RobolectricTestRunner.class)
public class LabelDetailTest extends HomeBase {

    private TextView button;

    /** Opens the label as the discovery rows do and waits for its follow state. */
    private void openLabel(int id, String name, String state) {
        Activity label = open(LabelDetailActivity.class, "label_id", id, "title", name);
        // The button shows 关注 until the page's state comes back: let it come back first.
        drainCalls();
        button = label.findViewById(R.id.btn_attention);
        assertEquals(state, button.getText().toString());
    }

    private static List<String> followedLabels() {
        LabelListRequest request = new LabelListRequest();
        request.type = 0;
        LabelListResponse labels = answer(cb -> ShareNetManager.Instance.labelList(request, cb));
        List<String> names = new ArrayList<>();
        if (labels.label_list != null) for (LabelModel l : labels.label_list) names.add(l.label_name);
        return names;
    }

    @Test
    public void followAndUnfollowTheLabel() {
        startMain();
        openLabel(1, "保湿", "已关注");
        click(button);
        assertEquals("关注", button.getText().toString());
        waitFor(() -> ShadowToast.showedToast("取消关注成功"));
        assertFalse(followedLabels().contains("保湿"));
        openLabel(1, "保湿", "关注");
        click(button);
        assertEquals("已关注", button.getText().toString());
        waitFor(() -> ShadowToast.showedToast("关注成功"));
        assertTrue(followedLabels().contains("保湿"));
        openLabel(1, "保湿", "已关注");
    }
}
