package c.b.b.a.x0;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the media player library's default data source factory: requests go out with the
 * given user agent.
 */
public class q implements j.a_2 {
    private final String userAgent;

    /**
     * The listener is ignored here, where the library's factory hands it to each data source.
     */
    public q(Context context, String userAgent, o listener) {
        this.userAgent = userAgent;
    }

    @Override
    public Map<String, String> a() {
        return Collections.singletonMap("User-Agent", userAgent);
    }
}
