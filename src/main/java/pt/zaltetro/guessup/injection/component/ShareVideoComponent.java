/*
 * Dagger component for ShareVideoActivity: inject takes its presenter from ShareVideoModule and
 * any app-wide Context or ApiService from AppComponent.
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.ShareVideoModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.ShareVideoActivity;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ShareVideoModule.class)
public interface ShareVideoComponent {

    void inject(ShareVideoActivity activity);
}
