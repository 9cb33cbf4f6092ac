/*
 * Forwards upload states from a report flow into the view model's submit state, passing on only
 * success and upload failure and dropping all others.
 */
package com.pritefen.bralavio

import kotlinx.coroutines.flow.FlowCollector

internal class BralaVioStateCollector(val viewModel: BralaVioViewModel) : FlowCollector<UploadState> {
    override suspend fun emit(value: UploadState) {
        handleState(value)
    }

    private fun handleState(state: UploadState) {
        if (state == UploadState.SuccessState.INSTANCE || state == UploadState.UploadFailState.INSTANCE) {
            viewModel.getSubmitStateFlow().value = state
        }
    }
}
