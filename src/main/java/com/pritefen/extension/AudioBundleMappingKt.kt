/*
 * Maps an audio bundle teaser to player metadata, using empty strings for missing picture or
 * content URLs.
 */
package com.pritefen.extension

import com.zenvafen.core.model.data.AudioBundleTeaserItem

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata

fun AudioBundleTeaserItem.toAudioMetadata() = MCDPGElveNiaMetadata(
  urn,
  title,
  picture?.url.orEmpty(),
  contentUrl.orEmpty(),
  paidContent
)
