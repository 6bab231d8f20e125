/*
 * Checks label lookups before any fetch, after a served config, and after fetching a name the
 * server answers with 404, which must reset every label to its default and log the status.
 */
package game.happy.sdk;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LabelUtilTest extends AppTest {

    @Test
    public void servedLabelsThenDefaultsAfterFailedFetch() throws Exception {
        final LabelUtil labelUtil = LabelUtil.getInstance();
        assertFalse(labelUtil.labelValue(null, "cp"));
        labels("{\"cp\": true, \"banner\": false, \"cptlsj\": 12}");
        assertTrue(labelUtil.labelValue(null, "cp"));
        assertFalse(labelUtil.labelValue(null, "banner"));
        assertFalse(labelUtil.labelValue(null, "cpqy"));
        assertEquals(12, labelUtil.labelValue(null, "cptlsj", 30));
        assertEquals(30, labelUtil.labelValue(null, "cpsj", 30));

        // The server answers 404 for any path but the app's label name, so this fetch fails and
        // clears the config.
        labelUtil.init(MainApplication.application, "missing");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !labelUtil.labelValue(null, "cp");
            }
        });
        assertEquals(30, labelUtil.labelValue(null, "cptlsj", 30));
        assertEquals(1, logged("LabelUtil", "HTTP 404"));
    }
}
