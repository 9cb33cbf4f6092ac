/*
 * Parses article detail JSON with a Moshi instance that carries the app's model adapters
 * (addModelAdapters) and inspects the resulting ArticleDetailResponse.articleDetail. A single
 * adapter is fed literal JSON strings. The tests cover three cases: components dispatched to their
 * models by componentType, cross-promotions dispatched by type, and the defaults for a missing
 * articleDetail or a null partialResult.
 */
package com.dallania.module.network

import analytics.ArticleComponentType
import com.dallania.module.network.model.*
import com.squareup.moshi.Moshi
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

/** An article detail response read through the app's Moshi setup. */
@RunWith(AppTestRunner::class)
class ArticleDetailJsonTest {

    /**
     * JUnit 4 creates a new test class instance for every test method, so each test gets its own
     * adapter and no state is shared between tests.
     */
    private val adapter = Moshi.Builder().addModelAdapters().build().adapter(ArticleDetailResponse::class.java)

    @Test
    fun `components are read into their models and an unknown component into UNKNOWN`() {
        // The moment is fixed at 12:34 on today's date and written with its offset. The asserted
        // "12:34" therefore depends only on hour and minute, never on the run date.
        val momentTime = ZonedDateTime.now().withHour(12).withMinute(34).toOffsetDateTime().toString()
        val detail = adapter.fromJson(
            """{"articleDetail":{"title":"Titel","type":"COLLECTION","components":[
                {"componentType":"paragraph","id":"p1","text":"Tekst"},
                {"componentType":"picture","picture":{"url":"https://img.example/1.jpg","width":600,"height":400}},
                {"componentType":"live","moments":[{"dateTime":"$momentTime","title":"Goal"}]},
                {"componentType":"brandNewComponent","id":"x"}],
               "crossPromotion":[{"type":"articles"},{"type":"podcasts"}]}}"""
        )!!.articleDetail

        assertEquals("Titel", detail.title)
        assertTrue(detail.isCollection)
        val components = detail.componentsList
        // The classes are compared in order, so components must come back in JSON order. The
        // unrecognised "brandNewComponent" must be kept as a base ArticleComponent, not dropped.
        assertEquals(
            listOf(Paragraph::class, PictureComponent::class, SelriTia::class, ArticleComponent::class),
            components.map { it::class },
        )
        assertEquals("p1", components[0].id)
        assertEquals("Tekst", (components[0] as Paragraph).text)
        assertEquals(600, (components[1] as PictureComponent).picture?.width)
        assertEquals("12:34", (components[2] as SelriTia).moments!!.single().dateTimeFormatted)
        assertEquals(ArticleComponentType.UNKNOWN, components[3].actionType)
        // "articles" gets its own ArticlesCrossPromotion model, while "podcasts" is expected as
        // the plain CrossPromotionBasic.
        assertEquals(listOf(ArticlesCrossPromotion::class, CrossPromotionBasic::class), detail.crossPromotion.map { it::class })
    }

    @Test
    fun `a response without articleDetail gives an empty article`() {
        val detail = adapter.fromJson("{}")!!.articleDetail
        // For "{}" the articleDetail is expected to equal a default-constructed ArticleDetail, not
        // null, and its componentsList to be empty.
        assertEquals(ArticleDetail(), detail)
        assertEquals(emptyList<ArticleComponent>(), detail.componentsList)
    }

    @Test
    fun `a live blog with a null partialResult is read with partialResult null`() {
        val detail = adapter.fromJson(
            """{"articleDetail":{"components":[{"componentType":"live","partialResult":null}]}}"""
        )!!.articleDetail
        assertEquals(null, (detail.componentsList.single() as SelriTia).partialResult)
    }
}
