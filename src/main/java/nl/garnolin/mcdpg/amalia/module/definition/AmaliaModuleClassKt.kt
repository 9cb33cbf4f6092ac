package nl.garnolin.mcdpg.amalia.module.definition
