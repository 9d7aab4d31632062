package local.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the local server replacement before the first test of the run, so that whichever test
 * first touches com.weather.constans.ApiUrls finds its base URL set.
 */
public class ServerStartListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        LocalServer.start();
    }
}
