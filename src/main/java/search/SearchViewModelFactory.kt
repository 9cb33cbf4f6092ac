/*
 * Builds a SearchViewModel around the given repository for any requested class, using an unchecked
 * cast.
 */
package search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class SearchViewModelFactory(private val repository: SearchRepository) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchViewModel(repository) as T
    }
}
