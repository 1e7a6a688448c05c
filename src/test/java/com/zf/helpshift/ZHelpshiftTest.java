/*
 * Checks the support wrapper. Calls made on the GL thread set the language and user id on the
 * library and, after settling, report its unread count back to the game. The show methods start
 * screens whose extras carry the chosen options. next() takes the latest screen each time, so the
 * screens come back newest first.
 */
package com.zf.helpshift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.helpshift.support.Support;
import com.zf.Game;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZHelpshiftTest {
    @Test
    public void helpshift() {
        Game game = new Game();
        ZHelpshift helpshift = (ZHelpshift) game.service("helpshift");
        // The library's unread count is set first, so the game must receive 3.
        Support.unreadCount = 3;
        Game.clearCalls();
        game.gl(() -> {
            helpshift.getNotificationCountFromRemote();
            helpshift.setLanguage("de");
            helpshift.setUserId("p7");
        });
        game.settle();
        assertEquals(List.of("ZHelpshift.nativeReceivedNotificationCount(3)"), Game.calls());
        assertEquals("de", Support.language);
        assertEquals("p7", Support.userId);
        helpshift.showConversation();
        helpshift.showFAQ(true, false, Map.of("level", "3"));
        helpshift.showFAQ(false, true, Map.of());
        // Across the two showFAQ calls, the first flag appears as requireEmail, the second as
        // enableFullPrivacy, and the contact-us mode changes along with them; the metadata map is
        // passed as given.
        assertEquals("Bundle[{requireEmail=false, screen=faq, hs-custom-metadata={}, enableFullPrivacy=true,"
            + " enableContactUs=AFTER_VIEWING_FAQS}]", next(game));
        assertEquals("Bundle[{requireEmail=true, screen=faq, hs-custom-metadata={level=3}, enableFullPrivacy=false,"
            + " enableContactUs=ALWAYS}]", next(game));
        assertEquals("Bundle[{screen=conversation}]", next(game));
    }

    /** The extras of the latest screen started. */
    private static String next(Game game) {
        // Each call removes the latest started screen, so repeated calls go from newest to oldest.
        return shadowOf(game.activity).getNextStartedActivity().getExtras().toString();
    }
}
