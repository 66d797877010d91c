/*
 * Calls the core HTTP API directly, in blocking form, against the stub server. One test signs in,
 * stores the returned token in preferences and shows that a later profile request succeeds with
 * it. The other sends a wrong password and reads the error message out of the thrown exception
 * twice.
 */
package top.sydedor.core;

import org.junit.Test;

import top.sydedor.model.gen.pojo.User;
import top.sydedor.model.http.HttpErrorHelper;
import top.sydedor.yonggeche.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The core against the server replacement: signing in, the saved token on later requests, and the
 * server's error body.
 */
public class AppServiceTest extends AppTest {

    @Test
    public void loginTokenIsSentOnLaterRequests() {
        User user = AppService.getHttpApi().login("13800000001", "123456", 0, "test")
                .toBlocking().first();
        // The profile request below relies on the token saved under TOKEN_KEY being the one later
        // requests use.
        AppService.getPreferencesHelper().saveConfig(AppService.TOKEN_KEY, user.getToken());
        User profile = AppService.getHttpApi().fetchUserProfile(user.getId()).toBlocking().first();
        assertEquals("13800000001", profile.getPhone());
    }

    @Test
    public void serverErrorBodyIsRead() {
        try {
            // toBlocking().first() rethrows the HTTP error as a RuntimeException, so reaching
            // fail() means the wrong password was accepted.
            AppService.getHttpApi().login("13800000001", "wrong", 0, "test").toBlocking().first();
            fail();
        } catch (RuntimeException e) {
            // The message is parsed from the caught exception itself, not from a separate request.
            HttpErrorHelper.ErrorInfo info = HttpErrorHelper.parseMessage(e);
            assertTrue(info.getMsg().length() > 0);
            // A second read gives the same answer.
            assertEquals(info.getMsg(), HttpErrorHelper.parseMessage(e).getMsg());
        }
    }
}
