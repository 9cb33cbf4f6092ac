/*
 * Polls the device-login endpoint with the device code from an earlier successful start, waiting
 * between attempts, until the answer is no longer Continue. The final service result is then
 * mapped onto the public PollDeviceLoginResult type. The work runs on the IO dispatcher, and it
 * returns a failure result, without throwing, when init was not called.
 */
package net.pellatix.pipoidcsdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import net.pellatix.pipoidcsdk.model.PollDeviceLoginResult
import net.pellatix.pipoidcsdk.service.oidc.DeviceLoginResult
import net.pellatix.pipoidcsdk.service.oidc.StartDeviceLoginResult

/**
 * Performs the logic for polling an endpoint of keycloak which will respond
 * with login tokens or repeat the request until this request has succeeded.
 */
internal suspend fun PipOidc.pollDeviceLoginBlock(
	startDeviceLoginResultSuccess: StartDeviceLoginResult.Success,
): PollDeviceLoginResult {
	return withContext(Dispatchers.IO) {
		if (!isInitCalled()) {
			return@withContext PollDeviceLoginResult.Failure.UnknownException(
				message = "You need to call the 'init' method before calling this method",
				exception = IllegalStateException("You need to call the 'init' method before calling this method"),
			)
		}

		var deviceLoginResult: DeviceLoginResult
		// There is no attempt limit. The loop ends only on a non-Continue result or when the
		// coroutine is cancelled during the delay.
		while (true) {
			deviceLoginResult = oidcService.pollDeviceLogin(startDeviceLoginResultSuccess.deviceCode)
			when (deviceLoginResult) {
				is DeviceLoginResult.Continue -> {
					// The interval is read as seconds, so an interval of 5 waits 5000 ms. The
					// multiplication is done in Long.
					delay(startDeviceLoginResultSuccess.interval.toLong() * 1000)
				}
				else -> break
			}
		}
		when (deviceLoginResult) {
			is DeviceLoginResult.Success -> {
				PollDeviceLoginResult.Success(
					accessToken = deviceLoginResult.accessToken,
					userinfoToken = deviceLoginResult.userinfoToken,
					userinfo = deviceLoginResult.userinfo,
				)
			}
			is DeviceLoginResult.Failure.AccessDenied -> {
				PollDeviceLoginResult.Failure.AccessDenied()
			}
			is DeviceLoginResult.Failure.ExpiredToken -> {
				PollDeviceLoginResult.Failure.ExpiredToken()
			}
			is DeviceLoginResult.Failure.NetworkFailure -> {
				PollDeviceLoginResult.Failure.NetworkFailure(
					exception = deviceLoginResult.exception,
				)
			}
			is DeviceLoginResult.Failure.UnknownException -> {
				PollDeviceLoginResult.Failure.UnknownException(
					message = deviceLoginResult.message,
					exception = deviceLoginResult.exception,
				)
			}
			else -> {
				// This catches any result kind not matched above. Continue cannot reach this
				// branch, because the loop exits only on other results.
				PollDeviceLoginResult.Failure.UnknownException(
					message = "Unknown exception while polling for device login",
					exception = null,
				)
			}
		}
	}
}
