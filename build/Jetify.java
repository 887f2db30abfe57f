// Rewrites one library archive (AAR or jar) built on the old Android support library so that it
// uses AndroidX, with the Jetifier processor and its default mapping. usage: Jetify IN OUT
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        // reversed: no; rewriting the support library itself: no; fallback for unknown types: yes;
        // ambiguous packages: no; strip signatures: no; no data binding.
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
