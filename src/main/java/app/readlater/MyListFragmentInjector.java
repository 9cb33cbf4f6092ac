/*
 * Lets the generated component fill MyListFragment's injected fields through a single method.
 */
package app.readlater;

import com.pritefen.readlater.MyListFragment;

import com.pritefen.readlater.MyListFragment;

/**
 * Injection entry point of the my-list screen, reached through the generated component.
 */
public interface MyListFragmentInjector {
    void injectMyListFragment(MyListFragment fragment);
}
