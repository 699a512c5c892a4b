package app.core.shared.event

/**
 * Event that every screen receives through EventBus.
 */
class MessageEvent
