package readlater;

import com.pritefen.readlater.articles.ReadLaterRequestLoginFragment;

/**
 * Injection entry point reached through the generated component.
 */
public interface ReadLaterFragmentInjector {
    /**
     * Implemented by the component returned from q(); injectOnce casts to this type.
     */
    void injectFragment(ReadLaterRequestLoginFragment fragment);
}
