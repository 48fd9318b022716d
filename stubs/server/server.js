'use strict';
/*
 * Stand-in for the app's real backend server, which can't be had here.
 *
 * It serves every endpoint of com.raltetra.fetanuser.api.IFetanApi (paths relative to the server
 * root), the three form posts the login screens make (/request-otp, /verify-otp, /authentication)
 * and the Feathers-style socket.io "direct connection" the chat uses. Everything lives in memory,
 * seeded from seed.json at start; uploaded files go to ./uploads and are served back at their path.
 * The code an SMS would carry is written to the log as "OTP for <phone>: <code>", and push payloads
 * that would go to Firebase are logged as "PUSH ...".
 *
 * Settings: FETAN_PORT (default 3030). Listens on 127.0.0.1 only.
 */
const http = require('node:http');
const fs = require('node:fs');
const path = require('node:path');
const crypto = require('node:crypto');
const zlib = require('node:zlib');
const { Server } = require('socket.io');

const PORT = Number(process.env.FETAN_PORT || 3030);
const HOST = '127.0.0.1';
const UPLOAD_DIR = path.join(__dirname, 'uploads');
const OTP_TTL_MS = 10 * 60 * 1000;
const ORDER_STATUSES = ['pending', 'processing', 'shipped', 'completed', 'canceled', 'refunded'];

const log = (...a) => console.log(...a);
const now = () => new Date().toISOString();

// ------------------------------------------------------------------------------------------------
// Errors in the Feathers shape {name, message, code, className}
class HttpError extends Error {
  constructor(code, name, message) { super(message); this.code = code; this.name = name; }
  toJSON() {
    const className = this.name.replace(/([a-z])([A-Z])/g, '$1-$2').toLowerCase();
    return { name: this.name, message: this.message, code: this.code, className, errors: {} };
  }
}
const badRequest = (m) => new HttpError(400, 'BadRequest', m);
const notAuthenticated = (m = 'Not authenticated') => new HttpError(401, 'NotAuthenticated', m);
const forbidden = (m = 'You are not allowed to do this') => new HttpError(403, 'Forbidden', m);
const notFound = (m = 'Not found') => new HttpError(404, 'NotFound', m);
const conflict = (m) => new HttpError(409, 'Conflict', m);

// ------------------------------------------------------------------------------------------------
// Value coercion: the app sends numbers and booleans as strings in places
function toBool(v) {
  if (typeof v === 'string') return ['1', 'true', 'yes', 'on'].includes(v.trim().toLowerCase());
  return v === true || v === 1;
}
function coerce(type, v, key) {
  if (type === 'str') return v == null ? '' : String(v); // for the models' non-null String fields
  if (type === 'strn') return v == null ? null : String(v);
  if (type === 'bool') return toBool(v);
  if (type === 'intn' && (v == null || v === '' || v === 'null')) return null;
  if (v == null || v === '') return 0;
  const n = Number(v);
  if (!Number.isFinite(n)) throw badRequest(`${key} must be a number`);
  return type === 'num' ? n : Math.trunc(n);
}
// Copies the keys of `spec` present in body, coerced to their types; anything else is ignored
function pick(body, spec) {
  const out = {};
  for (const [k, t] of Object.entries(spec)) {
    if (body && Object.prototype.hasOwnProperty.call(body, k) && body[k] !== undefined) out[k] = coerce(t, body[k], k);
  }
  return out;
}

const SPEC = {
  user: { fullName: 'str', email: 'str', phone: 'str', sos_phone: 'str', image_url: 'str', sex: 'str', googleId: 'strn',
    facebookId: 'strn', tin: 'strn', driver_language: 'strn', isDriver: 'bool', lat: 'num', lng: 'num',
    cityId: 'intn', zoneId: 'intn', regionId: 'intn' },
  item: { name: 'str', description: 'str', type: 'str', videoUrl: 'str', availablity: 'strn', tags: 'strn',
    shippingNote: 'strn', specs: 'strn', gender: 'strn', phone: 'strn', discountEndDate: 'strn',
    price: 'num', discount: 'int', quantity: 'int', initialQuantity: 'int', shippingPrice: 'num', hotsale: 'int',
    categoryId: 'int', subCategoryId: 'int', used: 'bool', disabled: 'bool', clearing: 'bool', renewed: 'bool' },
  variant: { name: 'str', color: 'str', size: 'str', sizeLabel: 'str', imageUrl: 'strn', price: 'num', quantity: 'int',
    initialQuantity: 'int' },
  store: { name: 'str', phone: 'str', description: 'str', email: 'str', facebook: 'str', twitter: 'str', imageUrl: 'str',
    lat: 'num', lng: 'num', cityId: 'int', zoneId: 'int', regionId: 'int', countryId: 'intn', categoryId: 'intn',
    subCategoryId: 'intn' },
  address: { name: 'str', house_no: 'str', pobox: 'str', kebele: 'str', cityId: 'intn', zoneId: 'intn', regionId: 'intn',
    countryId: 'intn', storeId: 'intn', lat: 'num', lng: 'num', billingAddress: 'bool', disabled: 'bool' },
};

// ------------------------------------------------------------------------------------------------
// In-memory tables
const TABLES = ['users', 'categories', 'places', 'stores', 'items', 'variants', 'uploads', 'wishlists', 'followings',
  'addresses', 'orders', 'reviews', 'messages', 'notifications'];
const db = Object.fromEntries(TABLES.map((t) => [t, []]));
const seq = Object.fromEntries(TABLES.map((t) => [t, 0]));
const tokens = new Map(); // access token -> user id
const otps = new Map(); // hash -> {phone, code, exp}
const verifiedPhones = new Set();
const fcmTokens = new Map(); // user id -> [token]

function insert(table, row) {
  if (row.id == null) row.id = ++seq[table];
  else seq[table] = Math.max(seq[table], row.id);
  db[table].push(row);
  return row;
}
const byId = (table, id) => (id == null ? null : db[table].find((r) => r.id === Number(id)) || null);
function mustGet(table, id, what) {
  const row = byId(table, id);
  if (!row) throw notFound(`No ${what} found for id '${id}'`);
  return row;
}
const removeRow = (table, row) => { db[table] = db[table].filter((r) => r !== row); };

function normalizePhone(p) {
  if (p == null) return null;
  let s = String(p).trim().replace(/[\s\-()]/g, '');
  if (!s) return null;
  if (/^0\d{9}$/.test(s)) s = '+251' + s.slice(1);
  else if (/^251\d{9}$/.test(s)) s = '+' + s;
  else if (/^[79]\d{8}$/.test(s)) s = '+251' + s;
  return s;
}
function hashPassword(pw) {
  const salt = crypto.randomBytes(8).toString('hex');
  return salt + ':' + crypto.scryptSync(String(pw), salt, 32).toString('hex');
}
function checkPassword(pw, stored) {
  if (!stored || pw == null) return false;
  const [salt, hash] = stored.split(':');
  const got = crypto.scryptSync(String(pw), salt, 32);
  return crypto.timingSafeEqual(got, Buffer.from(hash, 'hex'));
}

// ------------------------------------------------------------------------------------------------
// Shapes sent to the app
function placeOut(id) {
  const p = byId('places', id);
  return p ? { id: p.id, name: p.name, type: p.type, parentId: p.parentId, lat: p.lat, lng: p.lng } : null;
}
function withPlaces(row) {
  return { ...row, country: placeOut(row.countryId || 1), region: placeOut(row.regionId), zone: placeOut(row.zoneId),
    city: placeOut(row.cityId) };
}
const addressOut = (a) => (a ? withPlaces(a) : null);
function userOut(u) {
  if (!u) return null;
  const out = {};
  for (const [k, v] of Object.entries(u)) if (!k.startsWith('_')) out[k] = v;
  out.address = addressOut(byId('addresses', u._addressId));
  return out;
}
const storeOut = (s) => (s ? withPlaces(s) : null);
function itemImages(item) {
  return db.uploads.filter((u) => u.itemId === item.id && u.variantId == null)
    .sort((a, b) => b.weight - a.weight || a.id - b.id);
}
const itemVariants = (item) => db.variants.filter((v) => v.itemId === item.id);
function itemOut(item) {
  if (!item) return null;
  const store = byId('stores', item.storeId);
  return { ...item, phone: item.phone || (store && store.phone) || null, store: storeOut(store),
    images: itemImages(item), variants: itemVariants(item) };
}
function recomputeImageUrl(item) {
  if (item) item.imageUrl = itemImages(item).map((u) => u.path).join(',');
}
function recomputeVariantImage(variant) {
  if (!variant) return;
  const ups = db.uploads.filter((u) => u.variantId === variant.id);
  variant.imageUrl = ups.length ? ups[ups.length - 1].path : null;
}
function recomputeRating(item) {
  const rs = db.reviews.filter((r) => r.itemId === item.id);
  item.rating = rs.length ? Math.round((rs.reduce((s, r) => s + r.rating, 0) / rs.length) * 10) / 10 : 0;
}
function recomputeLikes(item) {
  item.likeCount = db.wishlists.filter((w) => w.itemId === item.id && w.on).length;
}
function reviewOut(r) {
  const u = byId('users', r.userId);
  const s = byId('stores', r.storeId);
  return { ...r, user: u ? { id: u.id, fullName: u.fullName, image_url: u.image_url } : null,
    store: s ? { id: s.id, name: s.name } : null, item: itemOut(byId('items', r.itemId)) };
}
function messageOut(m) {
  const it = byId('items', m.itemId);
  return { ...m, sender: userOut(byId('users', m.senderId)), recipient: userOut(byId('users', m.recipientId)),
    item: it ? { id: it.id, name: it.name, imageUrl: it.imageUrl, images: itemImages(it) } : null };
}
function orderOut(o) {
  return { ...o, product: itemOut(byId('items', o.itemId)), variant: byId('variants', o.variantId),
    address: addressOut(byId('addresses', o.addressId)), store: storeOut(byId('stores', o.storeId)),
    user: userOut(byId('users', o.userId)) };
}

// ------------------------------------------------------------------------------------------------
// Defaults for each kind of row (the fields the app's models read)
function newUserRow(d) {
  return { localIdUser: 0, googleId: null, storeOwner: false, sos_phone: '', rating: 0, admin: false, balance: 0,
    acitvated: true, tin: null, disabled: false, id: undefined, email: '', lat: 0, lng: 0, image_url: '', sex: '',
    facebookId: null, fullName: '', driver_language: null, phone: '', sysAdmin: false, isDriver: false, status: 0,
    isVerified: false, cityId: null, zoneId: null, regionId: null, createdAt: now(), updatedAt: now(),
    _addressId: null, _pw: null, ...d };
}
function newItemRow(d) {
  return { gender: null, rating: 0, description: '', discount: 0, likeCount: 0, cityId: 0, used: false, type: '',
    countryId: 1, soldQuantity: 0, createdAt: now(), videoUrl: '', blocked: false, price: 0, imageUrl: '',
    availablity: null, zoneId: 0, disabled: false, id: undefined, viewCount: 0, hotsale: 0, updatedAt: now(),
    quantity: 0, initialQuantity: 0, orderCount: 0, subCategoryId: 0, storeId: 0, userId: 0, clearing: false,
    tags: '', renewed: false, shippingPrice: 0, shippingNote: null, specs: null, regionId: 0, name: '',
    categoryId: 0, phone: null, discountEndDate: null, ...d };
}
function newVariantRow(d) {
  return { id: undefined, itemId: 0, quantity: 0, color: '', size: '', sizeLabel: '', initialQuantity: 0, price: 0,
    imageUrl: null, name: '', storeId: 0, userId: 0, createdAt: now(), updatedAt: now(), ...d };
}
function newStoreRow(d) {
  return { id: undefined, lng: 0, lat: 0, facebook: '', description: '', subCategoryId: null, categoryId: null,
    cityId: 0, zoneId: 0, regionId: 0, countryId: 1, userId: 0, twitter: '', phone: '', imageUrl: '', name: '',
    email: '', createdAt: now(), updatedAt: now(), ...d };
}
function newAddressRow(d) {
  return { id: undefined, lng: 0, lat: 0, kebele: '', cityId: null, zoneId: null, regionId: null, countryId: 1,
    storeId: null, userId: 0, pobox: '', name: '', house_no: '', disabled: false, billingAddress: false,
    createdAt: now(), updatedAt: now(), ...d };
}
// lat/lng of the most specific place known, when the row has none
function fillLatLng(row) {
  if (row.lat || row.lng) return;
  for (const id of [row.cityId, row.zoneId, row.regionId]) {
    const p = byId('places', id);
    if (p) { row.lat = p.lat; row.lng = p.lng; return; }
  }
}
function copyStorePlaces(item, store) {
  item.countryId = store.countryId || 1;
  item.regionId = store.regionId || 0;
  item.zoneId = store.zoneId || 0;
  item.cityId = store.cityId || 0;
}
// The app sends the chosen (sub)category as categoryId: keep categoryId = root, subCategoryId = child
function normalizeCategory(item) {
  const c = byId('categories', item.categoryId);
  if (c && c.categoryId) { item.subCategoryId = c.id; item.categoryId = c.categoryId; }
  const s = byId('categories', item.subCategoryId);
  if (s && !c) item.categoryId = s.categoryId || s.id;
  if (!item.type) {
    const cat = byId('categories', item.subCategoryId) || byId('categories', item.categoryId);
    if (cat) item.type = cat.type;
  }
}

// ------------------------------------------------------------------------------------------------
// Seed
function crc32(buf) {
  let crc = 0xffffffff;
  for (const b of buf) {
    let c = (crc ^ b) & 0xff;
    for (let k = 0; k < 8; k++) c = c & 1 ? (c >>> 1) ^ 0xedb88320 : c >>> 1;
    crc = (crc >>> 8) ^ c;
  }
  return (crc ^ 0xffffffff) >>> 0;
}
// A small striped PNG, coloured from the file name, for seed image paths that have no file yet
function placeholderPng(name, size = 96) {
  const h = crypto.createHash('md5').update(name).digest();
  const raw = Buffer.alloc((size * 3 + 1) * size);
  for (let y = 0; y < size; y++) {
    for (let x = 0; x < size; x++) {
      const light = ((x + y) >> 4) % 2 ? 40 : 0;
      const o = y * (size * 3 + 1) + 1 + x * 3;
      raw[o] = Math.min(255, h[0] + light); raw[o + 1] = Math.min(255, h[1] + light); raw[o + 2] = Math.min(255, h[2] + light);
    }
  }
  const chunk = (type, data) => {
    const len = Buffer.alloc(4); len.writeUInt32BE(data.length);
    const td = Buffer.concat([Buffer.from(type, 'ascii'), data]);
    const crc = Buffer.alloc(4); crc.writeUInt32BE(crc32(td));
    return Buffer.concat([len, td, crc]);
  };
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(size, 0); ihdr.writeUInt32BE(size, 4); ihdr[8] = 8; ihdr[9] = 2;
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(raw)), chunk('IEND', Buffer.alloc(0))]);
}
function ensureSeedFile(rel) {
  if (!rel || !rel.startsWith('uploads/')) return;
  const file = path.join(__dirname, rel);
  if (fs.existsSync(file)) return;
  fs.mkdirSync(path.dirname(file), { recursive: true });
  fs.writeFileSync(file, placeholderPng(rel));
}

function loadSeed() {
  const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
  const walkCats = (list, parent) => list.forEach((c) => {
    insert('categories', { id: c.id, name: c.name, icon: c.icon || (parent && parent.icon) || null,
      categoryId: parent ? parent.id : 0, type: c.type || (parent && parent.type) || 'product' });
    walkCats(c.children || [], byId('categories', c.id));
  });
  walkCats(seed.categories || [], null);
  const placeTypes = ['COUNTRY', 'REGION', 'ZONE/SUBCITY', 'CITY/TOWN', 'KEBELE'];
  const walkPlaces = (list, parent, depth) => list.forEach((p) => {
    insert('places', { id: p.id, name: p.name, type: p.type || placeTypes[depth], parentId: parent ? parent.id : null,
      lat: p.lat || 0, lng: p.lng || 0 });
    walkPlaces(p.children || [], p, depth + 1);
  });
  walkPlaces(seed.places || [], null, 0);

  for (const u of seed.users || []) {
    const { password, ...rest } = u;
    const row = insert('users', newUserRow({ ...rest, phone: normalizePhone(rest.phone) || '' }));
    if (password) row._pw = hashPassword(password);
    fillLatLng(row);
    if (row.phone) verifiedPhones.add(row.phone);
  }
  for (const s of seed.stores || []) {
    const row = insert('stores', newStoreRow({ updatedAt: s.createdAt, ...s }));
    fillLatLng(row);
    ensureSeedFile(row.imageUrl);
    const owner = byId('users', row.userId);
    if (owner) owner.storeOwner = true;
  }
  for (const u of db.users) ensureSeedFile(u.image_url);
  for (const s of seed.items || []) {
    const { images = [], variants = [], ...rest } = s;
    const store = byId('stores', rest.storeId);
    const item = insert('items', newItemRow({ ...rest, userId: store ? store.userId : 0 }));
    if (store) copyStorePlaces(item, store);
    if (!s.initialQuantity) item.initialQuantity = item.quantity;
    if (!s.updatedAt) item.updatedAt = item.createdAt;
    images.forEach((p, i) => {
      ensureSeedFile(p);
      insert('uploads', { path: p, name: path.basename(p), userId: item.userId, itemId: item.id, storeId: item.storeId,
        variantId: null, weight: i === 0 ? 1 : 0, createdAt: item.createdAt });
    });
    for (const v of variants) {
      const { image, ...vr } = v;
      const variant = insert('variants', newVariantRow({ ...vr, itemId: item.id, storeId: item.storeId, userId: item.userId,
        initialQuantity: vr.initialQuantity || vr.quantity || 0, createdAt: item.createdAt, updatedAt: item.createdAt }));
      if (image) {
        ensureSeedFile(image);
        insert('uploads', { path: image, name: path.basename(image), userId: item.userId, itemId: item.id,
          storeId: item.storeId, variantId: variant.id, weight: 0, createdAt: item.createdAt });
        recomputeVariantImage(variant);
      }
    }
    recomputeImageUrl(item);
  }
  for (const a of seed.addresses || []) {
    const row = insert('addresses', newAddressRow(a));
    fillLatLng(row);
    const u = byId('users', row.userId);
    if (u && (row.billingAddress || !u._addressId)) { u._addressId = row.id; }
  }
  for (const u of db.users) for (const a of db.addresses) if (a.userId === u.id) a.billingAddress = a.id === u._addressId;
  for (const r of seed.reviews || []) {
    const item = byId('items', r.itemId);
    insert('reviews', { replay: null, comment: '', ...r, storeId: item ? item.storeId : null,
      createdAt: r.createdAt || now(), updatedAt: r.updatedAt || r.createdAt || now() });
  }
  for (const w of seed.wishlists || []) {
    const item = byId('items', w.itemId);
    insert('wishlists', { ...w, categoryId: item ? item.categoryId : 0, subCategoryId: item ? item.subCategoryId : 0,
      createdAt: now(), updatedAt: now() });
  }
  for (const f of seed.followings || []) insert('followings', { ...f, createdAt: now(), updatedAt: now() });
  for (const m of seed.messages || []) {
    insert('messages', { itemId: null, replyTo: null, delivered: true, seen: true, type: 'general', ...m,
      createdAt: m.createdAt || now(), updatedAt: m.createdAt || now() });
  }
  for (const o of seed.orders || []) {
    insert('orders', { special_instructions: '', shipping_date: null, shiping_method: null, delivered: null,
      shipping_status: null, canceled: false, delivered_confirmed: null, variantId: null, ...o,
      createdAt: o.createdAt || now(), updatedAt: o.createdAt || now() });
  }
  for (const item of db.items) { recomputeRating(item); recomputeLikes(item); }
}

// ------------------------------------------------------------------------------------------------
// Query helpers. A missing value, "" , "null" or -1 means "no filter".
function qNum(q, ...keys) {
  for (const k of keys) {
    const v = q.get(k);
    if (v == null || v === '' || v === 'null') continue;
    const n = Number(v);
    if (Number.isFinite(n) && n !== -1) return n;
  }
  return null;
}
function qBool(q, k) {
  const v = q.get(k);
  if (v == null || v === '' || v === 'null') return null;
  return toBool(v);
}
const qStr = (q, k) => { const v = q.get(k); return v == null || v === '' || v === 'null' ? null : v; };
const qList = (q, k) => q.getAll(k).flatMap((s) => s.split(',')).map((s) => s.trim()).filter(Boolean);
function paginate(list, q) {
  const skip = Math.max(0, qNum(q, 'skip', '$skip') || 0);
  const limit = qNum(q, 'limit', '$limit');
  return limit == null || limit < 0 ? list.slice(skip) : list.slice(skip, skip + limit);
}
const byNewest = (a, b) => (b.createdAt < a.createdAt ? -1 : b.createdAt > a.createdAt ? 1 : b.id - a.id);

// ------------------------------------------------------------------------------------------------
// Authentication
function issueToken(user) {
  const t = crypto.randomBytes(24).toString('hex');
  tokens.set(t, user.id);
  return { accessToken: t, user: userOut(user) };
}
function tokenOf(req) {
  let h = String(req.headers.authorization || req.headers['x-access-token'] || '').trim();
  h = h.replace(/^bearer\s+/i, '').trim();
  return h || null;
}
const userOfToken = (t) => (t && tokens.has(t) ? byId('users', tokens.get(t)) : null);

function findOtp(hash, phone) {
  const c = otps.get(String(hash || ''));
  if (!c || c.exp < Date.now()) return null;
  if (phone && normalizePhone(phone) !== c.phone) return null;
  return c;
}
// One place for every strategy, used by REST and by the socket
function authenticate(body) {
  const strategy = String(body.strategy || '').toLowerCase();
  if (strategy === 'otp') {
    const c = findOtp(body.hash, body.username || body.phone);
    if (!c) throw notAuthenticated('The code has expired or does not belong to this phone');
    if (String(body.otp || '').trim() !== c.code) throw notAuthenticated('Invalid code');
    verifiedPhones.add(c.phone);
    const user = db.users.find((u) => u.phone === c.phone);
    if (!user) return { message: 'No account found' };
    if (!user.isVerified) user.isVerified = true;
    return issueToken(user);
  }
  if (strategy === 'local') {
    const id = String(body.user || body.email || body.username || body.phone || '').trim();
    const phone = normalizePhone(id);
    const user = db.users.find((u) => (u.email && u.email.toLowerCase() === id.toLowerCase()) || (phone && u.phone === phone));
    if (!user || !checkPassword(body.password, user._pw)) throw notAuthenticated('Invalid login');
    return issueToken(user);
  }
  if (strategy === 'jwt') {
    const user = userOfToken(String(body.accessToken || ''));
    if (!user) throw notAuthenticated('Invalid token');
    return { accessToken: body.accessToken, user: userOut(user) };
  }
  if (strategy === 'facebook') {
    const t = String(body.access_token || body.accessToken || '');
    if (!t) throw notAuthenticated('No Facebook access token');
    const facebookId = 'fb' + crypto.createHash('sha256').update(t).digest('hex').slice(0, 15);
    let user = db.users.find((u) => u.facebookId === facebookId);
    if (!user) user = insert('users', newUserRow({ facebookId, isVerified: false }));
    return issueToken(user);
  }
  throw notAuthenticated(`Invalid authentication strategy '${body.strategy || ''}'`);
}

// ------------------------------------------------------------------------------------------------
// Notifications (would be FCM data messages; logged and kept for GET /notifications)
const firstImage = (item) => (item && item.imageUrl ? item.imageUrl.split(',')[0] : '');
function notify(userId, title, body, topic, id, image) {
  const data = { notification_title: title, notification_body: body, notification_image: image || '', topic,
    id: String(id) };
  const toks = fcmTokens.get(userId) || [];
  insert('notifications', { userId, tokens: toks, data, createdAt: now() });
  log(`PUSH to user ${userId} (${toks.length} token${toks.length === 1 ? '' : 's'}): ${JSON.stringify(data)}`);
}

// ------------------------------------------------------------------------------------------------
// Domain logic shared by routes and socket
const visible = (i) => !i.disabled && !i.blocked;
const effectivePrice = (i) => Math.max(0, i.price - (i.discount || 0));
function inStock(i) {
  const vs = itemVariants(i);
  if (vs.length) return vs.some((v) => v.quantity > 0 || v.quantity === -1);
  return i.quantity > 0 || i.quantity === -1;
}
const cheaper = (a, b) => effectivePrice(a) - effectivePrice(b);
const SORTS = {
  new: byNewest, oldest: (a, b) => -byNewest(a, b), price: cheaper, price_desc: (a, b) => -cheaper(a, b),
  featured: (a, b) => b.hotsale - a.hotsale || b.rating - a.rating || b.viewCount - a.viewCount || byNewest(a, b),
  rating: (a, b) => b.rating - a.rating || byNewest(a, b), popular: (a, b) => b.orderCount - a.orderCount || byNewest(a, b),
  views: (a, b) => b.viewCount - a.viewCount, discount: (a, b) => (b.discount || 0) - (a.discount || 0),
};
const SORT_ALIASES = { newest: 'new', latest: 'new', createdat: 'new', old: 'oldest', price_asc: 'price', low: 'price',
  '-price': 'price_desc', high: 'price_desc', top: 'popular', ordercount: 'popular' };
function searchItems(q, me) {
  let list = db.items.slice();
  const storeId = qNum(q, 'storeId');
  const sellerId = qNum(q, 'userId');
  const store = byId('stores', storeId);
  const own = me && ((store && store.userId === me.id) || sellerId === me.id);
  if (!own) list = list.filter(visible);
  if (storeId != null) list = list.filter((i) => i.storeId === storeId);
  if (sellerId != null) list = list.filter((i) => i.userId === sellerId);
  const cat = qNum(q, 'categoryId');
  if (cat != null) list = list.filter((i) => i.categoryId === cat || i.subCategoryId === cat);
  const sub = qNum(q, 'subCategoryId');
  if (sub != null) list = list.filter((i) => i.subCategoryId === sub);
  const type = qStr(q, 'type');
  if (type) list = list.filter((i) => i.type === type);
  for (const k of ['regionId', 'zoneId', 'cityId']) {
    const v = qNum(q, k);
    if (v != null) list = list.filter((i) => i[k] === v);
  }
  const pMin = qNum(q, 'priceMin'); const pMax = qNum(q, 'priceMax');
  if (pMin != null) list = list.filter((i) => effectivePrice(i) >= pMin);
  if (pMax != null) list = list.filter((i) => effectivePrice(i) <= pMax);
  const rMin = qNum(q, 'ratingMin');
  if (rMin != null) list = list.filter((i) => i.rating >= rMin);
  if (qBool(q, 'inStock') === true) list = list.filter(inStock);
  const dMin = qNum(q, 'minDiscount'); const dMax = qNum(q, 'maxDiscount');
  if (dMin != null) list = list.filter((i) => (i.discount || 0) >= dMin);
  if (dMax != null) list = list.filter((i) => (i.discount || 0) <= dMax);
  // `except` ids, and number entries of `searchby`, are left out; word entries of `searchby` search
  const searchby = qList(q, 'searchby');
  const except = new Set([...qList(q, 'except'), ...searchby.filter((s) => /^\d+$/.test(s))].map(Number));
  if (except.size) list = list.filter((i) => !except.has(i.id));
  const text = [qStr(q, 'query') || '', ...searchby.filter((s) => !/^\d+$/.test(s))].join(' ');
  const words = text.toLowerCase().split(/[\s,]+/).filter((w) => w.length > 0);
  const score = new Map();
  if (words.length) {
    const withReviews = qBool(q, 'queryReviews') === true;
    for (const i of list) {
      let hay = [i.name, i.description, i.tags].join(' ').toLowerCase();
      if (withReviews) hay += ' ' + db.reviews.filter((r) => r.itemId === i.id).map((r) => r.comment || '').join(' ').toLowerCase();
      score.set(i.id, words.filter((w) => hay.includes(w)).length);
    }
    list = list.filter((i) => score.get(i.id) > 0);
  }
  const sort = String(qStr(q, 'sort') || '').toLowerCase();
  const sorter = SORTS[SORT_ALIASES[sort] || sort];
  if (sorter) list.sort(sorter);
  else if (words.length) list.sort((a, b) => score.get(b.id) - score.get(a.id) || byNewest(a, b));
  else list.sort(byNewest);
  return paginate(list, q).map(itemOut);
}

function itemOwnedBy(item, user) {
  const store = byId('stores', item.storeId);
  return user && (item.userId === user.id || (store && store.userId === user.id));
}
function createVariant(body, item) {
  const d = pick(body, SPEC.variant);
  const v = insert('variants', newVariantRow({ ...d, imageUrl: null, itemId: item.id, storeId: item.storeId,
    userId: item.userId }));
  if (!v.initialQuantity) v.initialQuantity = v.quantity;
  return v;
}

function storeStat(store) {
  const items = db.items.filter((i) => i.storeId === store.id);
  const orders = db.orders.filter((o) => o.storeId === store.id);
  const sum = (k) => items.reduce((s, i) => s + (i[k] || 0), 0);
  return {
    allPostsInPlatform: db.items.filter(visible).length,
    postCount: items.length,
    likeCount: sum('likeCount'),
    viewCount: sum('viewCount'),
    followCount: db.followings.filter((f) => f.storeId === store.id && f.on).length,
    totalOrders: orders.length,
    pendingOrders: orders.filter((o) => o.status === 'pending').length,
    shippedOrders: orders.filter((o) => o.status === 'shipped').length,
    canceledOrders: orders.filter((o) => o.status === 'canceled' || o.canceled).length,
    deliveredOrders: orders.filter((o) => o.delivered || o.delivered_confirmed || o.status === 'completed').length,
  };
}

function makeMain(address) {
  for (const a of db.addresses) if (a.userId === address.userId) a.billingAddress = a === address;
  const u = byId('users', address.userId);
  if (u) u._addressId = address.id;
}

function createMessage(body, actor) {
  const d = pick(body, { senderId: 'intn', recipientId: 'intn', itemId: 'intn', replyTo: 'intn', message: 'strn', type: 'strn' });
  if (actor && d.senderId && d.senderId !== actor.id) throw forbidden('senderId must be the signed-in user');
  const senderId = actor ? actor.id : d.senderId;
  if (!senderId) throw notAuthenticated('Sign in, or give senderId');
  if (!byId('users', senderId)) throw badRequest(`No user ${senderId}`);
  if (!byId('users', d.recipientId)) throw badRequest('recipientId must name an existing user');
  if (d.recipientId === senderId) throw badRequest('Cannot send a message to yourself');
  if (!d.message && !d.itemId) throw badRequest('message is empty');
  if (d.itemId && !byId('items', d.itemId)) throw badRequest(`No item ${d.itemId}`);
  const m = insert('messages', { createdAt: now(), updatedAt: now(), itemId: d.itemId || null, senderId,
    recipientId: d.recipientId, delivered: false, replyTo: d.replyTo || null, message: d.message || '',
    type: d.type || 'general', seen: false });
  const out = messageOut(m);
  notify(m.recipientId, out.sender.fullName || 'New message', m.message, 'message', m.id, firstImage(byId('items', m.itemId)));
  if (io) io.emit('messages created', out);
  return out;
}

// ------------------------------------------------------------------------------------------------
// Bodies: JSON, urlencoded and multipart, parsed by hand
function readBody(req) {
  return new Promise((resolve, reject) => {
    const chunks = []; let size = 0;
    req.on('data', (c) => {
      size += c.length;
      if (size > 30 * 1024 * 1024) { reject(new HttpError(413, 'PayloadTooLarge', 'Body too large')); req.destroy(); }
      else chunks.push(c);
    });
    req.on('end', () => resolve(Buffer.concat(chunks)));
    req.on('error', reject);
  });
}
function parseMultipart(buf, boundary) {
  const fields = {}; const files = [];
  const delim = Buffer.from('--' + boundary);
  let pos = buf.indexOf(delim);
  while (pos !== -1) {
    let start = pos + delim.length;
    if (buf.slice(start, start + 2).toString() === '--') break;
    if (buf.slice(start, start + 2).toString() === '\r\n') start += 2;
    const next = buf.indexOf(delim, start);
    if (next === -1) break;
    let end = next;
    if (buf.slice(end - 2, end).toString() === '\r\n') end -= 2;
    const part = buf.slice(start, end);
    const sep = part.indexOf('\r\n\r\n');
    if (sep !== -1) {
      const headers = {};
      for (const line of part.slice(0, sep).toString('utf8').split('\r\n')) {
        const i = line.indexOf(':');
        if (i > 0) headers[line.slice(0, i).trim().toLowerCase()] = line.slice(i + 1).trim();
      }
      const content = part.slice(sep + 4);
      const disp = headers['content-disposition'] || '';
      const name = (disp.match(/\bname="([^"]*)"/i) || [])[1];
      const filename = (disp.match(/\bfilename="([^"]*)"/i) || [])[1];
      const type = headers['content-type'] || '';
      if (filename !== undefined) files.push({ field: name, filename, type, data: content });
      else if (name) {
        let v = content.toString('utf8');
        if (/json/i.test(type)) { try { v = JSON.parse(v); } catch (e) { /* keep text */ } }
        fields[name] = v;
      }
    }
    pos = next;
  }
  return { fields, files };
}
function parseBody(buf, contentType) {
  const ct = String(contentType || '').toLowerCase();
  if (ct.startsWith('multipart/form-data')) {
    const m = String(contentType).match(/boundary=(?:"([^"]+)"|([^;]+))/i);
    if (!m) throw badRequest('multipart body without boundary');
    const { fields, files } = parseMultipart(buf, (m[1] || m[2]).trim());
    return { ...fields, $files: files };
  }
  const text = buf.toString('utf8').trim();
  if (!text) return {};
  // JSON whatever the declared type (the app sends some JSON bodies with no Content-Type at all)
  if (ct.includes('json') || /^[[{]/.test(text)) {
    try { return JSON.parse(text); } catch (e) {
      if (ct.includes('json')) throw badRequest('Invalid JSON body');
    }
  }
  return text.includes('=') ? Object.fromEntries(new URLSearchParams(text)) : {};
}

// ------------------------------------------------------------------------------------------------
// Routes
const routes = [];
function route(method, pattern, fn) {
  const keys = [];
  const re = new RegExp('^' + pattern.replace(/:(\w+)/g, (_, k) => { keys.push(k); return '([^/]+)'; }) + '$');
  routes.push({ method, re, keys, fn });
}
const created = (data) => ({ $status: 201, data });

// --- login form posts
route('POST', '/request-otp', ({ body }) => {
  const phone = normalizePhone(body.username || body.phone);
  if (!phone) throw badRequest('username (the phone number) is required');
  for (const [h, c] of otps) if (c.phone === phone || c.exp < Date.now()) otps.delete(h);
  const code = String(crypto.randomInt(0, 1000000)).padStart(6, '0');
  const hash = crypto.randomBytes(16).toString('hex');
  otps.set(hash, { phone, code, exp: Date.now() + OTP_TTL_MS });
  log(`OTP for ${phone}: ${code}`);
  return { hash };
});
route('POST', '/verify-otp', ({ body }) => {
  const c = findOtp(body.hash, body.phone || body.username);
  const verified = !!c && String(body.otp || '').trim() === c.code;
  if (verified) verifiedPhones.add(c.phone);
  return { verified };
});
route('POST', '/authentication', ({ body }) => {
  const r = authenticate(body);
  return r.accessToken ? created(r) : r;
});
const logout = ({ req, params }) => {
  const t = params.id || tokenOf(req);
  const user = userOfToken(t);
  if (!user) throw notAuthenticated('Invalid token');
  tokens.delete(t);
  return { accessToken: t, user: userOut(user) };
};
route('DELETE', '/authentication', logout);
route('DELETE', '/authentication/:id', logout);

// --- users
function assertUnique(d, except) {
  for (const k of ['phone', 'email', 'facebookId', 'googleId']) {
    const v = d[k] && String(d[k]).toLowerCase();
    if (v && db.users.some((u) => u !== except && u[k] && String(u[k]).toLowerCase() === v)) throw conflict(`${k} already exists`);
  }
}
route('POST', '/users', ({ body }) => {
  const d = pick(body, SPEC.user);
  d.phone = normalizePhone(d.phone) || '';
  d.email = (d.email || '').trim();
  if (!d.phone && !d.email && !d.facebookId && !d.googleId) throw badRequest('phone or email is required');
  assertUnique(d, null);
  const user = insert('users', newUserRow({ ...d, isVerified: !!d.phone && verifiedPhones.has(d.phone) }));
  if (body.password) user._pw = hashPassword(body.password);
  fillLatLng(user);
  return created(userOut(user));
});
route('GET', '/users/:id', ({ params }) => userOut(mustGet('users', params.id, 'user')));
route('PATCH', '/users/:id', ({ params, body, needUser }) => {
  const me = needUser();
  const user = mustGet('users', params.id, 'user');
  if (user.id !== me.id) throw forbidden('You can only change your own account');
  const d = pick(body, SPEC.user);
  if ('phone' in d) d.phone = normalizePhone(d.phone) || '';
  assertUnique(d, user);
  Object.assign(user, d, { updatedAt: now() });
  if ('phone' in d && d.phone) user.isVerified = verifiedPhones.has(d.phone);
  if (body.password) user._pw = hashPassword(body.password);
  return userOut(user);
});
route('POST', '/fcm-tokens', ({ body, user }) => {
  const d = pick(body, { userId: 'intn', token: 'strn' });
  const me = user();
  const userId = d.userId || (me && me.id);
  if (!userId || !byId('users', userId)) throw badRequest('userId must name an existing user');
  if (me && me.id !== userId) throw forbidden('You can only set your own token');
  if (!d.token) throw badRequest('token is required');
  for (const [uid, list] of fcmTokens) fcmTokens.set(uid, list.filter((t) => t !== d.token));
  fcmTokens.set(userId, [...(fcmTokens.get(userId) || []), d.token]);
  log(`FCM token for user ${userId}: ${d.token}`);
  return created({ userId, token: d.token, updatedAt: now() });
});

// --- categories and places, as trees
function tree(table, parentKey, parent) {
  return db[table].filter((r) => (r[parentKey] || 0) === (parent || 0))
    .map((r) => ({ ...r, children: tree(table, parentKey, r.id) }));
}
route('GET', '/categories', () => ({ all: tree('categories', 'categoryId', 0) }));
route('GET', '/places', () => tree('places', 'parentId', 0));

// --- storefront
route('GET', '/storefront', ({ user }) => {
  const me = user();
  const items = db.items.filter(visible).sort(byNewest);
  const take = (list, n = 10) => list.slice(0, n).map(itemOut);
  let yourcity = [];
  if (me) {
    const a = byId('addresses', me._addressId) || me;
    for (const k of ['cityId', 'zoneId', 'regionId']) {
      if (!a[k]) continue;
      const found = items.filter((i) => i[k] === a[k]);
      if (found.length) { yourcity = found; break; }
    }
  }
  const featured = items.filter((i) => i.hotsale > 0)
    .sort((a, b) => b.hotsale - a.hotsale || b.rating - a.rating || byNewest(a, b));
  const popularity = (i) => i.viewCount + 3 * i.likeCount + 5 * i.orderCount;
  let contextual = items.slice().sort((a, b) => popularity(b) - popularity(a));
  if (me) {
    const liked = db.wishlists.filter((w) => w.userId === me.id && w.on).map((w) => w.itemId);
    const bought = db.orders.filter((o) => o.userId === me.id).map((o) => o.itemId);
    const cats = new Set([...liked, ...bought].map((id) => byId('items', id)).filter(Boolean).map((i) => i.categoryId));
    contextual.sort((a, b) => (cats.has(b.categoryId) ? 1 : 0) - (cats.has(a.categoryId) ? 1 : 0));
  }
  const storeOrders = (s) => db.orders.filter((o) => o.storeId === s.id).length;
  const topstores = db.stores.slice()
    .sort((a, b) => storeOrders(b) - storeOrders(a) || items.filter((i) => i.storeId === b.id).length
      - items.filter((i) => i.storeId === a.id).length).slice(0, 10).map(storeOut);
  return {
    yourcity: take(yourcity), newitems: take(items), featured: take(featured),
    cars: take(items.filter((i) => i.type === 'cars')), property: take(items.filter((i) => i.type === 'property')),
    foods: take(items.filter((i) => i.type === 'foods')), product: take(items.filter((i) => i.type === 'product')),
    topstores, contextual: take(contextual, 20),
  };
});

// --- items
route('GET', '/items', ({ query, user }) => searchItems(query, user()));
route('GET', '/items/top', ({ query, user }) => {
  const me = user();
  const storeId = qNum(query, 'storeId');
  const store = byId('stores', storeId);
  return db.items.filter((i) => (storeId == null || i.storeId === storeId)
      && (visible(i) || (me && store && store.userId === me.id)))
    .sort((a, b) => b.orderCount - a.orderCount || b.viewCount - a.viewCount).slice(0, 10).map(itemOut);
});
route('GET', '/items/:id', ({ params }) => itemOut(mustGet('items', params.id, 'item')));
route('POST', '/items', ({ body, needUser }) => {
  const me = needUser();
  const d = pick(body, SPEC.item);
  const sid = coerce('intn', body.storeId, 'storeId');
  const store = sid ? byId('stores', sid) : db.stores.find((s) => s.userId === me.id);
  if (!store) throw badRequest(sid ? `No store ${sid}` : 'Create a store first');
  if (store.userId !== me.id) throw forbidden('You can only post items to your own store');
  if (!d.name) throw badRequest('name is required');
  const item = insert('items', newItemRow({ ...d, imageUrl: '', storeId: store.id, userId: me.id }));
  if (!('disabled' in d)) item.disabled = true;
  copyStorePlaces(item, store);
  normalizeCategory(item);
  item.initialQuantity = item.quantity;
  if (!item.phone) item.phone = store.phone || me.phone || null;
  for (const v of Array.isArray(body.$variants) ? body.$variants : []) createVariant(v, item);
  log(`item ${item.id} created in store ${store.id} by user ${me.id}`);
  return created({ ...item, $variants: itemVariants(item) });
});
route('PATCH', '/items/:id', ({ params, body, needUser }) => {
  const me = needUser();
  const item = mustGet('items', params.id, 'item');
  if (!itemOwnedBy(item, me)) throw forbidden('Only the store owner can change this item');
  const d = pick(body, SPEC.item);
  Object.assign(item, d, { updatedAt: now() });
  if ('categoryId' in d || 'subCategoryId' in d) normalizeCategory(item);
  if ('quantity' in d && item.quantity > item.initialQuantity) item.initialQuantity = item.quantity;
  return itemOut(item);
});
route('POST', '/item-views', ({ body }) => {
  const item = mustGet('items', coerce('intn', body.itemId, 'itemId'), 'item');
  item.viewCount += 1;
  return { itemId: item.id, viewCount: item.viewCount };
});

// --- variants
route('POST', '/variants', ({ body, needUser }) => {
  const me = needUser();
  const item = mustGet('items', coerce('intn', body.itemId, 'itemId'), 'item');
  if (!itemOwnedBy(item, me)) throw forbidden('Only the store owner can add variants');
  return created(createVariant(body, item));
});
route('PATCH', '/variants/:id', ({ params, body, needUser }) => {
  const me = needUser();
  const v = mustGet('variants', params.id, 'variant');
  const item = byId('items', v.itemId);
  if (!item || !itemOwnedBy(item, me)) throw forbidden('Only the store owner can change this variant');
  const d = pick(body, SPEC.variant);
  Object.assign(v, d, { updatedAt: now() });
  if ('quantity' in d && v.quantity > v.initialQuantity) v.initialQuantity = v.quantity;
  return v;
});

// --- uploads
const EXT = { 'image/jpeg': '.jpg', 'image/jpg': '.jpg', 'image/png': '.png', 'image/gif': '.gif', 'image/webp': '.webp' };
route('POST', '/uploads', ({ body, user }) => {
  const me = user();
  const d = pick(body, { userId: 'intn', itemId: 'intn', variantId: 'intn', storeId: 'intn', weight: 'int' });
  const userId = me ? me.id : d.userId;
  if (!userId || !byId('users', userId)) throw notAuthenticated('Sign in, or give userId');
  if (me && d.userId && d.userId !== me.id) throw forbidden('userId must be the signed-in user');
  const files = (body.$files || []).filter((f) => f.data.length > 0);
  if (!files.length) throw badRequest('No file in part "files"');
  const variant = d.variantId ? mustGet('variants', d.variantId, 'variant') : null;
  const item = d.itemId ? mustGet('items', d.itemId, 'item') : variant ? byId('items', variant.itemId) : null;
  if (item && !itemOwnedBy(item, byId('users', userId))) throw forbidden('Only the store owner can add images to this item');
  if (variant && item && variant.itemId !== item.id) throw badRequest('variantId does not belong to itemId');
  fs.mkdirSync(UPLOAD_DIR, { recursive: true });
  const out = files.map((f) => {
    let ext = path.extname(f.filename || '').toLowerCase();
    if (!/^\.[a-z0-9]{1,5}$/.test(ext)) ext = EXT[f.type.toLowerCase()] || '.bin';
    const fileName = `${Date.now()}-${crypto.randomBytes(4).toString('hex')}${ext}`;
    fs.writeFileSync(path.join(UPLOAD_DIR, fileName), f.data);
    const isFirst = item && !variant && itemImages(item).length === 0;
    return insert('uploads', { path: `uploads/${fileName}`, name: f.filename || fileName, userId,
      itemId: item ? item.id : null, storeId: d.storeId || (item ? item.storeId : null),
      variantId: variant ? variant.id : null, weight: d.weight || (isFirst ? 1 : 0), createdAt: now() });
  });
  if (item) { recomputeImageUrl(item); item.updatedAt = now(); }
  if (variant) recomputeVariantImage(variant);
  log(`upload ${out.map((u) => u.path).join(', ')} by user ${userId}`);
  return created(out);
});
route('DELETE', '/uploads/:id', ({ params, needUser }) => {
  const me = needUser();
  const up = mustGet('uploads', params.id, 'upload');
  const item = byId('items', up.itemId);
  if (up.userId !== me.id && !(item && itemOwnedBy(item, me))) throw forbidden('Not your upload');
  removeRow('uploads', up);
  if (!db.uploads.some((u) => u.path === up.path)) {
    const file = path.join(__dirname, up.path);
    if (file.startsWith(UPLOAD_DIR + path.sep)) fs.rm(file, { force: true }, () => {});
  }
  recomputeImageUrl(item);
  recomputeVariantImage(byId('variants', up.variantId));
  return up;
});

// --- stores
route('GET', '/stores', ({ query }) => {
  const userId = qNum(query, 'userId');
  return db.stores.filter((s) => userId == null || s.userId === userId).map(storeOut);
});
route('GET', '/stores/:id', ({ params }) => storeOut(mustGet('stores', params.id, 'store')));
route('POST', '/stores', ({ body, needUser }) => {
  const me = needUser();
  const d = pick(body, SPEC.store);
  if (!d.name || !d.name.trim()) throw badRequest('name is required');
  const store = insert('stores', newStoreRow({ ...d, userId: me.id }));
  if (!store.countryId) store.countryId = 1;
  fillLatLng(store);
  me.storeOwner = true;
  log(`store ${store.id} created by user ${me.id}`);
  return created(storeOut(store));
});
route('PATCH', '/stores/:id', ({ params, body, needUser }) => {
  const me = needUser();
  const store = mustGet('stores', params.id, 'store');
  if (store.userId !== me.id) throw forbidden('Only the owner can change this store');
  Object.assign(store, pick(body, SPEC.store), { updatedAt: now() });
  if (!store.countryId) store.countryId = 1;
  if ('cityId' in body || 'zoneId' in body || 'regionId' in body) {
    for (const i of db.items) if (i.storeId === store.id) copyStorePlaces(i, store);
  }
  return storeOut(store);
});
route('GET', '/store-stats/:id', ({ params }) => storeStat(mustGet('stores', params.id, 'store')));

// --- followings and wishlists: toggle absent = ask, toggle=true = flip
route('GET', '/followings', ({ query, needUser }) => {
  const me = needUser();
  const store = mustGet('stores', qNum(query, 'storeId'), 'store');
  let f = db.followings.find((r) => r.userId === me.id && r.storeId === store.id);
  if (qBool(query, 'toggle') === true) {
    if (f) { f.on = !f.on; f.updatedAt = now(); } else f = insert('followings', { userId: me.id, storeId: store.id, on: true, createdAt: now(), updatedAt: now() });
  }
  return f ? { storeId: f.storeId, id: f.id, userId: f.userId, on: f.on } : { storeId: store.id, id: null, userId: me.id, on: false };
});
const wishOut = (w) => ({ itemId: w.itemId, id: w.id, subCategoryId: w.subCategoryId, userId: w.userId,
  categoryId: w.categoryId, on: w.on });
route('GET', '/wishlists', ({ query }) => {
  const userId = qNum(query, 'userId');
  if (userId == null) throw badRequest('userId is required');
  return paginate(db.wishlists.filter((w) => w.userId === userId && w.on).sort(byNewest), query).map(wishOut);
});
route('GET', '/wishlists/check', ({ query, needUser }) => {
  const me = needUser();
  const item = mustGet('items', qNum(query, 'itemId'), 'item');
  let w = db.wishlists.find((r) => r.userId === me.id && r.itemId === item.id);
  if (qBool(query, 'toggle') === true) {
    if (w) { w.on = !w.on; w.updatedAt = now(); } else {
      w = insert('wishlists', { userId: me.id, itemId: item.id, categoryId: item.categoryId,
        subCategoryId: item.subCategoryId, on: true, createdAt: now(), updatedAt: now() });
    }
    recomputeLikes(item);
  }
  return wishOut(w || { itemId: item.id, id: 0, subCategoryId: item.subCategoryId, userId: me.id, categoryId: item.categoryId, on: false });
});
route('GET', '/favorites', ({ query }) => {
  const userId = qNum(query, 'userId');
  if (userId == null) throw badRequest('userId is required');
  const ws = db.wishlists.filter((w) => w.userId === userId && w.on).sort((a, b) => (b.updatedAt > a.updatedAt ? 1 : -1));
  return paginate(ws.map((w) => byId('items', w.itemId)).filter(Boolean), query).map(itemOut);
});

// --- addresses
route('GET', '/addresses', ({ query }) => {
  const userId = qNum(query, 'userId');
  if (userId == null) throw badRequest('userId is required');
  return paginate(db.addresses.filter((a) => a.userId === userId), query).map(addressOut);
});
function ownAddress(params, me) {
  const a = mustGet('addresses', params.id, 'address');
  if (a.userId !== me.id) throw forbidden('Not your address');
  return a;
}
route('POST', '/addresses', ({ body, needUser }) => {
  const me = needUser();
  const d = pick(body, SPEC.address);
  if (body.userId && Number(body.userId) !== me.id) throw forbidden('userId must be the signed-in user');
  if (!d.countryId) d.countryId = 1;
  const a = insert('addresses', newAddressRow({ ...d, userId: me.id }));
  fillLatLng(a);
  const first = !db.addresses.some((x) => x !== a && x.userId === me.id);
  if (first || a.billingAddress) makeMain(a);
  return created(addressOut(a));
});
route('PUT', '/addresses/:id', ({ params, body, needUser }) => {
  const me = needUser();
  const a = ownAddress(params, me);
  const wasMain = a.billingAddress;
  const d = pick(body, SPEC.address);
  const fresh = newAddressRow({ ...d, id: a.id, userId: a.userId, createdAt: a.createdAt });
  if (!fresh.countryId) fresh.countryId = 1;
  for (const k of Object.keys(a)) delete a[k];
  Object.assign(a, fresh);
  fillLatLng(a);
  if (a.billingAddress || wasMain) makeMain(a);
  return addressOut(a);
});
route('PATCH', '/addresses/:id', ({ params, body, needUser }) => {
  const me = needUser();
  const a = ownAddress(params, me);
  const d = pick(body, SPEC.address);
  const wasMain = a.billingAddress;
  Object.assign(a, d, { updatedAt: now() });
  if (a.billingAddress || wasMain) makeMain(a);
  return addressOut(a);
});
route('DELETE', '/addresses/:id', ({ params, needUser }) => {
  const me = needUser();
  const a = ownAddress(params, me);
  removeRow('addresses', a);
  if (me._addressId === a.id) {
    const next = db.addresses.find((x) => x.userId === me.id);
    if (next) makeMain(next); else me._addressId = null;
  }
  return addressOut(a);
});

// --- orders
route('POST', '/orders', ({ body, needUser }) => {
  const me = needUser();
  const d = pick(body, { quantity: 'int', itemId: 'intn', variantId: 'intn', addressId: 'intn', userId: 'intn',
    special_instructions: 'strn', shiping_method: 'strn' });
  if (d.userId && d.userId !== me.id) throw forbidden('userId must be the signed-in user');
  const item = mustGet('items', d.itemId, 'item');
  if (!visible(item)) throw badRequest('This item is not for sale');
  const variant = d.variantId ? mustGet('variants', d.variantId, 'variant') : null;
  if (variant && variant.itemId !== item.id) throw badRequest('variantId does not belong to itemId');
  if (!(d.quantity >= 1)) throw badRequest('quantity must be at least 1');
  const stock = variant ? variant.quantity : item.quantity;
  if (stock !== -1 && d.quantity > stock) throw badRequest(`Out of stock: ${Math.max(0, stock)} left`);
  const address = d.addressId ? byId('addresses', d.addressId) : byId('addresses', me._addressId);
  if (d.addressId && (!address || address.userId !== me.id)) throw badRequest('addressId must be one of your addresses');
  const base = variant && variant.price > 0 ? variant.price : item.price;
  const orderPrice = Math.max(0, base - (item.discount || 0)) * d.quantity;
  const shipping = item.shippingPrice || 0;
  if (variant && variant.quantity !== -1) variant.quantity -= d.quantity;
  if (item.quantity !== -1) item.quantity = Math.max(0, item.quantity - d.quantity);
  item.orderCount += 1; item.soldQuantity += d.quantity;
  const o = insert('orders', { special_instructions: d.special_instructions || '', quantity: d.quantity,
    shipping_date: null, shiping_method: d.shiping_method || null, delivered: null, order_price: orderPrice,
    sub_total_order: orderPrice + shipping, storeId: item.storeId, userId: me.id, shipping_status: null,
    addressId: address ? address.id : null, canceled: false, delivered_confirmed: null, itemId: item.id,
    shiping_price: shipping, variantId: variant ? variant.id : null, status: 'pending', createdAt: now(), updatedAt: now() });
  const store = byId('stores', item.storeId);
  if (store) {
    notify(store.userId, 'New order', `${me.fullName || 'A customer'} ordered ${d.quantity} x ${item.name}`, 'order', o.id,
      firstImage(item));
  }
  return created(orderOut(o));
});
route('GET', '/orders', ({ query, user }) => {
  const storeId = qNum(query, 'storeId');
  let userId = qNum(query, 'userId');
  const me = user();
  if (storeId == null && userId == null) {
    if (!me) throw badRequest('storeId or userId is required');
    userId = me.id;
  }
  let list = db.orders.filter((o) => (storeId == null || o.storeId === storeId) && (userId == null || o.userId === userId));
  const st = qStr(query, 'status');
  if (st != null && st !== '-1') {
    const word = /^\d+$/.test(st) ? ORDER_STATUSES[Number(st)] : st.toLowerCase();
    list = list.filter((o) => o.status === word);
  }
  const search = (qStr(query, 'search') || '').trim().toLowerCase();
  if (search) {
    if (ORDER_STATUSES.includes(search)) list = list.filter((o) => o.status === search);
    else {
      list = list.filter((o) => {
        const item = byId('items', o.itemId); const buyer = byId('users', o.userId);
        return String(o.id) === search || (item && item.name.toLowerCase().includes(search))
          || (buyer && buyer.fullName.toLowerCase().includes(search));
      });
    }
  }
  return paginate(list.sort(byNewest), query).map(orderOut);
});
route('GET', '/orders/:id', ({ params }) => orderOut(mustGet('orders', params.id, 'order')));
route('PATCH', '/orders/:id', ({ params, body, needUser }) => {
  const me = needUser();
  const o = mustGet('orders', params.id, 'order');
  const store = byId('stores', o.storeId);
  const seller = !!store && store.userId === me.id;
  const buyer = o.userId === me.id;
  if (!seller && !buyer) throw forbidden('Not your order');
  const before = o.status;
  let status = body.status != null ? String(body.status).toLowerCase() : null;
  if (body.canceled != null && toBool(body.canceled)) status = 'canceled';
  const stamp = (v) => (v == null || v === false || v === 'false' || v === '' ? null
    : v === true || v === 'true' || v === 1 || v === '1' ? now() : String(v));
  if (status != null && status !== o.status) {
    if (!ORDER_STATUSES.includes(status)) throw badRequest(`Unknown status '${status}'`);
    if (!seller) {
      if (status !== 'canceled') throw forbidden('A buyer can only cancel an order');
      if (o.status !== 'pending') throw badRequest('Only a pending order can be canceled');
    }
    if (['canceled', 'refunded'].includes(o.status) && status !== 'refunded') throw badRequest(`The order is already ${o.status}`);
    o.status = status;
    if (status === 'canceled' && !o.canceled) {
      o.canceled = true;
      const item = byId('items', o.itemId); const variant = byId('variants', o.variantId);
      if (item && item.quantity !== -1) item.quantity += o.quantity;
      if (item) item.soldQuantity = Math.max(0, item.soldQuantity - o.quantity);
      if (variant && variant.quantity !== -1) variant.quantity += o.quantity;
    }
  }
  if ('delivered' in body) {
    if (!seller) throw forbidden('Only the seller marks an order delivered');
    o.delivered = stamp(body.delivered);
  }
  if ('delivered_confirmed' in body) {
    if (!buyer) throw forbidden('Only the buyer confirms receipt');
    if (o.status === 'canceled') throw badRequest('The order is canceled');
    o.delivered_confirmed = stamp(body.delivered_confirmed);
    if (o.delivered_confirmed && o.status !== 'refunded') o.status = 'completed';
  }
  if (seller) {
    const extra = pick(body, { shipping_date: 'strn', shiping_method: 'strn', shipping_status: 'strn' });
    Object.assign(o, extra);
  }
  o.updatedAt = now();
  if (o.status !== before) {
    const item = byId('items', o.itemId);
    const what = item ? item.name : `order ${o.id}`;
    const img = firstImage(item);
    const title = `Order #${o.id} ${o.status}`;
    if (me.id !== o.userId) notify(o.userId, title, `Your order for ${what} is now ${o.status}`, 'order', o.id, img);
    if (store && me.id !== store.userId) notify(store.userId, title, `The order for ${what} is now ${o.status}`, 'order', o.id, img);
    log(`order ${o.id}: ${before} -> ${o.status} by user ${me.id}`);
  }
  return orderOut(o);
});

// --- reviews
route('GET', '/reviews', ({ query }) => {
  const itemId = qNum(query, 'itemId'); const storeId = qNum(query, 'storeId');
  const userId = qNum(query, 'userId', 'page');
  const list = db.reviews.filter((r) => (itemId == null || r.itemId === itemId) && (storeId == null || r.storeId === storeId)
    && (userId == null || r.userId === userId));
  return paginate(list.sort((a, b) => (b.updatedAt > a.updatedAt ? 1 : b.updatedAt < a.updatedAt ? -1 : b.id - a.id)), query)
    .map(reviewOut);
});
route('POST', '/reviews', ({ body, needUser }) => {
  const me = needUser();
  const d = pick(body, { itemId: 'intn', rating: 'num', comment: 'strn' });
  const item = mustGet('items', d.itemId, 'item');
  if (!(d.rating >= 0 && d.rating <= 5)) throw badRequest('rating must be between 0 and 5');
  let r = db.reviews.find((x) => x.userId === me.id && x.itemId === item.id);
  if (r) Object.assign(r, { rating: d.rating, comment: d.comment || '', updatedAt: now() });
  else {
    r = insert('reviews', { rating: d.rating, comment: d.comment || '', replay: null, itemId: item.id,
      storeId: item.storeId, userId: me.id, createdAt: now(), updatedAt: now() });
  }
  recomputeRating(item);
  return created(reviewOut(r));
});
route('PATCH', '/reviews/:id', ({ params, body, needUser }) => {
  const me = needUser();
  const r = mustGet('reviews', params.id, 'review');
  const store = byId('stores', r.storeId);
  const owner = !!store && store.userId === me.id;
  const author = r.userId === me.id;
  if (!owner && !author) throw forbidden('Not your review');
  const d = pick(body, { rating: 'num', comment: 'str', replay: 'strn' });
  if (owner && 'replay' in d) r.replay = d.replay;
  if (author && 'rating' in d) {
    if (!(d.rating >= 0 && d.rating <= 5)) throw badRequest('rating must be between 0 and 5');
    r.rating = d.rating;
  }
  if (author && 'comment' in d) r.comment = d.comment;
  r.updatedAt = now();
  const item = byId('items', r.itemId);
  if (item) recomputeRating(item);
  return reviewOut(r);
});

// --- messages
function latestPerPeer(userId) {
  const seen = new Set(); const out = [];
  for (const m of db.messages.filter((x) => x.senderId === userId || x.recipientId === userId).sort(byNewest)) {
    const peer = m.senderId === userId ? m.recipientId : m.senderId;
    if (!seen.has(peer)) { seen.add(peer); out.push(m); }
  }
  return out;
}
route('GET', '/messages', ({ query }) => {
  const userId = qNum(query, 'userId');
  if (userId == null) throw badRequest('userId is required');
  const otherId = qNum(query, 'otherId');
  if (qBool(query, 'latest') === true) return paginate(latestPerPeer(userId), query).map(messageOut);
  const list = db.messages.filter((m) => (otherId == null
    ? m.senderId === userId || m.recipientId === userId
    : (m.senderId === userId && m.recipientId === otherId) || (m.senderId === otherId && m.recipientId === userId)))
    .sort(byNewest);
  return paginate(list, query).reverse().map(messageOut);
});
route('GET', '/messages/latest', ({ query }) => {
  const userId = qNum(query, 'userId');
  if (userId == null) throw badRequest('userId is required');
  return paginate(latestPerPeer(userId), query).map(messageOut);
});
route('POST', '/messages', ({ body, needUser }) => created(createMessage(body, needUser())));

// --- notification log (debug)
route('GET', '/notifications', ({ query }) => {
  const userId = qNum(query, 'userId');
  return paginate(db.notifications.filter((n) => userId == null || n.userId === userId).sort(byNewest), query);
});

// ------------------------------------------------------------------------------------------------
// HTTP plumbing
const MIME = { '.png': 'image/png', '.jpg': 'image/jpeg', '.jpeg': 'image/jpeg', '.gif': 'image/gif', '.webp': 'image/webp' };
function send(res, status, data) {
  const body = JSON.stringify(data === undefined ? {} : data);
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(body) });
  res.end(body);
}
function serveFile(req, res, p) {
  let file;
  try { file = path.join(__dirname, decodeURIComponent(p)); } catch (e) { file = ''; }
  if (!file.startsWith(UPLOAD_DIR + path.sep)) return send(res, 404, notFound('No such file').toJSON());
  fs.stat(file, (err, st) => {
    if (err || !st.isFile()) return send(res, 404, notFound('No such file').toJSON());
    res.writeHead(200, { 'Content-Type': MIME[path.extname(file).toLowerCase()] || 'application/octet-stream',
      'Content-Length': st.size });
    if (req.method === 'HEAD') return res.end();
    fs.createReadStream(file).pipe(res);
  });
}
async function handle(req, res) {
  // "//path" would read as a host name, so slashes are collapsed before parsing
  const url = new URL(req.url.replace(/^\/{2,}/, '/'), 'http://localhost');
  let p = url.pathname.replace(/\/{2,}/g, '/');
  if (p.length > 1 && p.endsWith('/')) p = p.slice(0, -1);
  if ((req.method === 'GET' || req.method === 'HEAD') && p.startsWith('/uploads/')) return serveFile(req, res, p.slice(1));
  let status = 200;
  try {
    const candidates = routes.filter((r) => r.re.test(p));
    const r = candidates.find((x) => x.method === req.method);
    if (!r) {
      if (candidates.length) throw new HttpError(405, 'MethodNotAllowed', `Method ${req.method} not allowed on ${p}`);
      throw notFound(`Page not found: ${req.method} ${p}`);
    }
    const m = p.match(r.re);
    const params = Object.fromEntries(r.keys.map((k, i) => [k, decodeURIComponent(m[i + 1])]));
    const body = parseBody(await readBody(req), req.headers['content-type']);
    const user = () => userOfToken(tokenOf(req));
    const needUser = () => { const u = user(); if (!u) throw notAuthenticated(); return u; };
    let out = await r.fn({ req, params, query: url.searchParams, body: body && typeof body === 'object' ? body : {}, user, needUser });
    if (out && out.$status) { status = out.$status; out = out.data; }
    send(res, status, out);
  } catch (e) {
    const err = e instanceof HttpError ? e : new HttpError(500, 'GeneralError', e.message);
    if (!(e instanceof HttpError)) console.error(e);
    status = err.code;
    send(res, status, err.toJSON());
  }
  log(`${req.method} ${req.url} ${status}`);
}

// ------------------------------------------------------------------------------------------------
// socket.io in the Feathers "direct connection" style:
//   emit("create", "messages", data, ack) -> ack(null, message) and "messages created" to everyone
//   emit("create", "authentication", {strategy:"jwt", accessToken}, ack) binds the socket to a user
let io = null;
function attachSocket(server) {
  io = new Server(server, { cors: { origin: '*' } });
  io.on('connection', (socket) => {
    const hs = socket.handshake;
    const t = (hs.auth && (hs.auth.token || hs.auth.accessToken)) || hs.query.token || hs.query.accessToken
      || String(hs.headers.authorization || '').replace(/^bearer\s+/i, '').trim();
    const bind = (user) => { socket.data.userId = user.id; socket.join(`user:${user.id}`); };
    const u = userOfToken(t);
    if (u) bind(u);
    log(`socket ${socket.id} connected${u ? ' as user ' + u.id : ''}`);
    const reply = (ack, fn) => {
      try { const r = fn(); if (typeof ack === 'function') ack(null, r); } catch (e) {
        const err = e instanceof HttpError ? e : new HttpError(500, 'GeneralError', e.message);
        if (typeof ack === 'function') ack(err.toJSON());
      }
    };
    socket.on('create', (service, data, ...rest) => {
      const ack = rest.reverse().find((a) => typeof a === 'function');
      reply(ack, () => {
        if (service === 'authentication') {
          const r = authenticate(data || {});
          if (!r.accessToken) throw notAuthenticated(r.message);
          bind(byId('users', r.user.id));
          return r;
        }
        if (service === 'messages') return createMessage(data || {}, byId('users', socket.data.userId));
        throw new HttpError(405, 'MethodNotAllowed', `create is not served on '${service}' over the socket`);
      });
    });
    socket.on('disconnect', () => log(`socket ${socket.id} disconnected`));
  });
}

// ------------------------------------------------------------------------------------------------
loadSeed();
const server = http.createServer((req, res) => { handle(req, res).catch((e) => { console.error(e); send(res, 500, {}); }); });
attachSocket(server);
server.listen(PORT, HOST, () => {
  log(`seeded ${db.users.length} users, ${db.stores.length} stores, ${db.items.length} items`);
  console.log(`listening on ${PORT}`);
});
const stop = () => { io.close(); server.close(() => process.exit(0)); setTimeout(() => process.exit(0), 1000).unref(); };
process.on('SIGTERM', stop);
process.on('SIGINT', stop);
