<?xml version="1.0" encoding="utf-8"?>
<ExrateList><DateTime>6/5/2017 8:30:00 AM</DateTime><Exrate CurrencyCode="USD" CurrencyName="US DOLLAR" Buy="22670" Transfer="22680" Sell="22740"/><Exrate CurrencyCode="EUR" CurrencyName="EURO" Buy="25300" Transfer="25376" Sell="25600"/></ExrateList>
