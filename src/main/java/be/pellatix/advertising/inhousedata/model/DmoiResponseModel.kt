package be.pellatix.advertising.inhousedata.model

import be.pellatix.advertising.userprofile.base.annotation.Generated
import kotlinx.serialization.Serializable

@Generated
@Serializable
internal data class DmoiResponseModel(val dmoi: String)
