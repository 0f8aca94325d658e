package pt.zaltetro.guessup.bus.events;

/** Events posted on the app's bus. */
public final class CoinEvents {

    private CoinEvents() {
    }

    /** What the video conversion reports. */
    public static final class DownloadEventTypes {

        private DownloadEventTypes() {
        }

        public static class DownloadErrorEvent {
            public final String error;

            public DownloadErrorEvent(String error) {
                this.error = error;
            }
        }

        public static class DownloadProgressEvent {
            public final int progress;

            public DownloadProgressEvent(int progress) {
                this.progress = progress;
            }
        }

        public static class DownloadCompleteEvent {
        }
    }

    /** A custom deck was saved or deleted. */
    public static class DeckChangedEvent {
    }

    /** What the coin offers report to the store. */
    public static final class CoinEvent {

        private CoinEvent() {
        }

        public static class PurchaseStarted {
        }

        public static class CoinsEarned {
            public final int amount;
            public final String itemId;

            public CoinsEarned(int amount, String itemId) {
                this.amount = amount;
                this.itemId = itemId;
            }
        }

        public static class PurchaseFailed {
        }
    }

    /** A deck's screen showed a store deck. */
    public static class DeckViewed {
    }
}
