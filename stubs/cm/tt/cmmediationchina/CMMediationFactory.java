/* Stand-in for the maker's ad mediation service, which is not published: it takes requests and never fills an ad. */
package cm.tt.cmmediationchina;

import cm.lib.core.in.ICMFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CMMediationFactory implements ICMFactory {
    private static final CMMediationFactory INSTANCE = new CMMediationFactory();
    private final MediationMgr mediationMgr = new MediationMgr();

    public static CMMediationFactory getInstance() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T createInstance(Class<T> type) {
        if (type == IMediationMgr.class) {
            return (T) mediationMgr;
        }
        throw new IllegalArgumentException("no implementation of " + type.getName());
    }

    /** Records what it is asked, as "adKey scene" and adKey, in the order asked. */
    public static final class MediationMgr implements IMediationMgr {
        public final List<String> requests = new CopyOnWriteArrayList<>();
        public final List<String> released = new CopyOnWriteArrayList<>();

        @Override
        public void requestAdAsync(String adKey, String scene) {
            requests.add(adKey + " " + scene);
        }

        @Override
        public void releaseAd(String adKey) {
            released.add(adKey);
        }
    }
}
