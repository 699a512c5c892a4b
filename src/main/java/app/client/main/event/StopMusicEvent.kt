package app.client.main.event

/**
 * Posted when the background music is switched off.
 */
class StopMusicEvent
