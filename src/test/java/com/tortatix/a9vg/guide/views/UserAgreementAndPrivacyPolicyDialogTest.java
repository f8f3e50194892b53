/*
 * Checks the user agreement and privacy policy dialog. Its content text must carry exactly two
 * clickable spans, and the spans and the agree and disagree buttons must report through the
 * listener in order. A recording listener appends one tag per callback to a list shared by two
 * dialogs, so the final check covers both. With the second dialog, a disagree click made before
 * any listener is set leaves it open, while the same click after setting one closes it.
 */
package com.tortatix.a9vg.guide.views;

import static com.tortatix.a9vg.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.tortatix.a9vg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementAndPrivacyPolicyDialogTest {

    @Test
    public void showsTwoLinksAndItsButtonsAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        UserAgreementAndPrivacyPolicyDialog.OnButtonClickListener listener = new UserAgreementAndPrivacyPolicyDialog.OnButtonClickListener() {
            @Override
            public void onLinkClick(int index) {
                calls.add("link" + index);
            }

            @Override
            public void onConfirmClick() {
                calls.add("agree");
            }

            @Override
            public void onCancelClick() {
                calls.add("disagree");
            }
        };
        UserAgreementAndPrivacyPolicyDialog dialog = new UserAgreementAndPrivacyPolicyDialog(activity);
        dialog.setOnButtonClickListener(listener);
        dialog.show();
        // Idling the main looper lets show() finish before the content view and its spans are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = dialog.findViewById(R.id.tv_dialog_user_agreement_and_privacy_policy_content);
        Spanned text = (Spanned) content.getText();
        // The final list expects link1 then link2, so the two spans must come back and fire in
        // that order.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // Each span's covered text is cut out by its start and end and must be one of the two
            // bracketed titles.
            String label = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertTrue(label, label.equals("《用户协议》") || label.equals("《隐私政策》"));
            link.onClick(content);
        }
        click(dialog.getWindow().getDecorView(), R.id.tv_dialog_user_agreement_and_privacy_agree);
        assertFalse(dialog.isShowing());

        UserAgreementAndPrivacyPolicyDialog second = new UserAgreementAndPrivacyPolicyDialog(activity);
        second.show();
        shadowOf(Looper.getMainLooper()).idle();
        // onViewClicked is called directly with the disagree view while no listener is set.
        second.onViewClicked(second.findViewById(R.id.tv_dialog_user_agreement_and_privacy_un_agree));
        assertTrue("stays open without a listener", second.isShowing());
        second.setOnButtonClickListener(listener);
        click(second.getWindow().getDecorView(), R.id.tv_dialog_user_agreement_and_privacy_un_agree);
        // The list holds the callbacks of both dialogs. The second dialog's listener-less click
        // added nothing.
        assertEquals("[link1, link2, agree, disagree]", calls.toString());
        assertFalse(second.isShowing());
    }
}
