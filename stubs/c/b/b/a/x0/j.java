package c.b.b.a.x0;

import java.util.Map;

/**
 * Stand-in for the media player library's data source.
 */
public interface j {

    interface a_2 {
        /**
         * The headers sent with each request for the media.
         */
        Map<String, String> a();
    }
}
