package app.startup.data

/**
 * Маркерный интерфейс состояния, которым обмениваются интеракторы
 */
interface CalendarHolder
