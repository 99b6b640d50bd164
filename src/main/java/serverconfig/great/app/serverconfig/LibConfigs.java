package serverconfig.great.app.serverconfig;

import android.content.Context;

/**
 * Settings of the library: where the config files live, the log tag and whether logs are
 * written. Building it starts AwsApp.
 */
public class LibConfigs {
    private String domain = "";
    private String tag = "AwsApp";
    private String configFileName = "";
    private boolean showLogs;

    LibConfigs() {
    }

    public String getDomain() {
        return domain;
    }

    public String getTag() {
        return tag;
    }

    public boolean isShowLogs() {
        return showLogs;
    }

    public String getConfigFileName() {
        return configFileName;
    }

    public static class Builder {
        private final LibConfigs configs = new LibConfigs();

        /**
         * Base address the file names are appended to; null is kept as "".
         */
        public Builder setDomain(String domain) {
            configs.domain = domain == null ? "" : domain;
            return this;
        }

        public Builder setDebugTag(String tag) {
            configs.tag = tag;
            return this;
        }

        /**
         * Path of the config file under the domain, e.g. "/config.json"; null is kept as "".
         */
        public Builder setConfigFileName(String configFileName) {
            configs.configFileName = configFileName == null ? "" : configFileName;
            return this;
        }

        public Builder setShowLogs(boolean showLogs) {
            configs.showLogs = showLogs;
            return this;
        }

        /**
         * Starts AwsApp with these settings and returns them.
         */
        public LibConfigs build(Context context) {
            AwsApp.init(context, configs);
            return configs;
        }
    }
}
