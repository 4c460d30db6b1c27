/*
 * Robolectric tests of the network layer against the Backend object. They check which common
 * parameters IdeaApi's service adds to each kind of request, and how RxModel.Http hands answers to
 * a DefaultObserver. The first test sends a form post, a query and a multipart upload, then reads
 * back what the backend recorded for each. The second test sends three requests: one a rule
 * matches, one answered only by an error code, and one to an unreachable port. It checks that
 * onSuccess receives the data and that the failures toast the right message.
 */
package com.solvera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvera.bean.user.OrganizeTree;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.model.RxModel;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The rules every request rests on: the common parameters, and how an answer reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @After
    public void settle() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
    }

    @Test
    public void commonParametersAndTokenGoWithFormsAndQueriesButNotUploads() {
        Backend backend = TestSupport.backend("{\"auditAudit\": \"ok\", \"selOrganizeTree\": [],"
                + " \"upload\": {\"form\": \"raw\", \"data\": []}}");
        TestSupport.logIn();

        // company_id 2, project_id 5, user_id 7 and token tok-7 come from TestSupport.logIn; id 3
        // is the call's first argument.
        IdeaApi.getApiService().auditAudit(3, 1, 2, "fine").blockingFirst();
        Map<String, String> post = backend.requests("auditAudit").get(0);
        assertEquals("2", post.get("company_id"));
        assertEquals("5", post.get("project_id"));
        assertEquals("7", post.get("user_id"));
        assertEquals("3", post.get("id"));
        assertEquals("tok-7", post.get("@token"));

        // A query carries the same common parameters and token as a form post, alongside its own
        // ogz_id.
        IdeaApi.getApiService().selOrganizeTree(11).blockingFirst();
        Map<String, String> get = backend.requests("selOrganizeTree").get(0);
        assertEquals("2", get.get("company_id"));
        assertEquals("5", get.get("project_id"));
        assertEquals("11", get.get("ogz_id"));
        assertEquals("tok-7", get.get("@token"));

        // The multipart upload records only its file part: it carries neither the common
        // parameters nor the token.
        IdeaApi.getApiService().uploadHeadImage(MultipartBody.Part.createFormData("file", "head.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1})), 7).blockingFirst();
        Map<String, String> upload = backend.requests("upload").get(0);
        assertEquals("head.jpg", upload.get("file"));
        assertFalse(upload.containsKey("company_id"));
        assertNull(upload.get("@token"));
    }

    @Test
    public void successReachesOnSuccessAndFailuresShowTheirMessage() {
        // Only ogz_id 11 matches the rule and gets data. Any other id gets error_code 10005, whose
        // message the toast shows.
        TestSupport.backend("{\"selOrganizeTree\": {\"rules\": [{\"when\": {\"ogz_id\": \"11\"},"
                + " \"data\": [{\"id\": 11, \"name\": \"Park\"}]}], \"error_code\": 10005}}");
        TestSupport.logIn();
        String[] got = {null};

        RxModel.Http(IdeaApi.getApiService().selOrganizeTree(11), new DefaultObserver<BaseResponse<List<OrganizeTree>>>() {
            @Override
            public void onSuccess(BaseResponse<List<OrganizeTree>> response) {
                got[0] = response.getData1().get(0).getName();
            }
        });
        TestSupport.waitFor(() -> got[0] != null);
        assertEquals("Park", got[0]);

        // a failure answer from the server: its code's message
        RxModel.Http(IdeaApi.getApiService().selOrganizeTree(99), observerFailingTo(got));
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名不存在或密码不正确", ShadowToast.getTextOfLatestToast());

        // an unreachable server: the connection error's message
        ShadowToast.reset();
        // Nothing listens on loopback port 1, so the connection fails and the toast shows the
        // connect_error string.
        RxModel.Http(IdeaApi.getApiService("http://127.0.0.1:1/").selOrganizeTree(11), observerFailingTo(got));
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(App.getInstance().getString(R.string.connect_error), ShadowToast.getTextOfLatestToast());
        // got still holds "Park", which proves neither failing request reached onSuccess.
        assertTrue("Park".equals(got[0]));
    }

    /**
     * Writes "unexpected" into got if onSuccess is ever reached, so a failure routed to the
     * success path would change the check above.
     */
    private static DefaultObserver<BaseResponse<List<OrganizeTree>>> observerFailingTo(String[] got) {
        return new DefaultObserver<BaseResponse<List<OrganizeTree>>>() {
            @Override
            public void onSuccess(BaseResponse<List<OrganizeTree>> response) {
                got[0] = "unexpected";
            }
        };
    }
}
