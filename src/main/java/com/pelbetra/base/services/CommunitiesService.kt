/*
 * Empty Retrofit interface, still created and injectable through AppModule.
 */
package com.pelbetra.base.services

interface CommunitiesService
